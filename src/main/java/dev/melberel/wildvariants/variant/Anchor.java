/*
 * Named body regions that features attach to, each carrying a list of model part names (ROOT has
 * none) and a one-step fallback: HEAD and TAIL to BODY, BODY to ROOT, ROOT to itself, so repeated
 * fallback always ends at ROOT.
 */
package dev.melberel.wildvariants.variant;

import java.util.List;

public enum Anchor {
    HEAD("head", "real_head", "center_head", "head_main", "skull", "neck"),
    BODY("body", "body1", "upper_body", "torso", "ribcage", "shell", "base",
            "cube", "main", "root_body", "bone"),
    TAIL("tail", "tail0", "tail1", "tail_base", "tail_fin", "back_fin", "tail_tip"),
    ROOT();

    private final List<String> partNames;

    Anchor(String... partNames) {
        this.partNames = List.of(partNames);
    }

    public List<String> partNames() {
        return partNames;
    }

    /** Root falls back to itself. */
    public Anchor fallback() {
        // The switch has no default, so adding a constant fails compilation until it gets a
        // fallback case.
        return switch (this) {
            case HEAD, TAIL -> BODY;
            case BODY -> ROOT;
            case ROOT -> ROOT;
        };
    }
}
