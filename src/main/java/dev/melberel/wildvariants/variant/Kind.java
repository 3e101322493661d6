/*
 * Catalogue of attachable feature kinds, each fixing a default anchor region, a placement on it, a
 * primary material and, for composite kinds, a second material with its default color. Feature.of
 * copies all five of these into a new Feature, and Feature's builder methods can then override
 * anchor, placement, materials and colors per variant. Constants are grouped by their default
 * anchor, HEAD first, then BODY, then TAIL. The primary color is not stored here; it is passed to
 * Feature.of separately.
 */
package dev.melberel.wildvariants.variant;

public enum Kind {
    // head
    HORNS_RAM(Anchor.HEAD, Placement.TOP_SIDES, Material.HORN),
    HORNS_BULL(Anchor.HEAD, Placement.TOP_SIDES, Material.HORN),
    HORNS_DEVIL(Anchor.HEAD, Placement.TOP_SIDES, Material.HORN),
    HORNS_GOAT(Anchor.HEAD, Placement.TOP_SIDES, Material.HORN),
    HORNS_SPIRAL(Anchor.HEAD, Placement.TOP_SIDES, Material.HORN),
    HORNS_UP(Anchor.HEAD, Placement.TOP_SIDES, Material.HORN),
    ANTLERS(Anchor.HEAD, Placement.TOP_SIDES, Material.BONE),
    UNICORN(Anchor.HEAD, Placement.TOP_FRONT, Material.HORN),
    LANCE(Anchor.HEAD, Placement.FRONT_TOP, Material.HORN),
    NOSE_HORN(Anchor.HEAD, Placement.FRONT_TOP, Material.HORN),
    TUSKS(Anchor.HEAD, Placement.FRONT_SIDES, Material.BONE),
    /**
     * CROWN is the first composite kind: its crystal pass gets the given default second color
     * unless Feature.second replaces it.
     */
    CROWN(Anchor.HEAD, Placement.TOP, Material.METAL, Material.CRYSTAL, 0xFFE0303A),
    HALO(Anchor.HEAD, Placement.ABOVE, Material.GLOW),
    HAT_TOP(Anchor.HEAD, Placement.TOP, Material.CLOTH, Material.CLOTH, 0xFFB02030),
    HAT_WIZARD(Anchor.HEAD, Placement.TOP, Material.CLOTH, Material.GLOW, 0xFFFFE680),
    CANDLE(Anchor.HEAD, Placement.TOP, Material.WAX, Material.FLAME, 0xFFFFB040),
    ANTENNAE(Anchor.HEAD, Placement.TOP_SIDES, Material.STEM, Material.GLOW, 0xFF9CFFEA),
    CREST(Anchor.HEAD, Placement.TOP, Material.FEATHER),
    EARS_LONG(Anchor.HEAD, Placement.TOP_SIDES, Material.FUR),
    /**
     * Unlike EARS_LONG, which uses TOP_SIDES, pointy ears use the SIDES placement; both placements
     * are mirrored, so each yields a left and a right copy.
     */
    EARS_POINTY(Anchor.HEAD, Placement.SIDES, Material.FUR),
    MANE(Anchor.HEAD, Placement.CENTER, Material.FUR),
    BEARD(Anchor.HEAD, Placement.CHIN, Material.FUR),
    WHISKERS(Anchor.HEAD, Placement.FRONT_SIDES, Material.FUR),
    FRILL(Anchor.HEAD, Placement.BACK, Material.SCALE),
    GEM(Anchor.HEAD, Placement.FRONT_TOP, Material.CRYSTAL),
    LURE(Anchor.HEAD, Placement.TOP_FRONT, Material.STEM, Material.GLOW, 0xFFB8FFF0),
    SCARF(Anchor.HEAD, Placement.BOTTOM, Material.CLOTH),

    // body
    SPIKES(Anchor.BODY, Placement.TOP, Material.BONE),
    PLATES(Anchor.BODY, Placement.TOP, Material.SCALE),
    CRYSTALS(Anchor.BODY, Placement.TOP, Material.CRYSTAL),
    MUSHROOMS(Anchor.BODY, Placement.TOP, Material.MUSHROOM_RED, Material.STEM, 0xFFF2EEE0),
    FLOWERS(Anchor.BODY, Placement.TOP, Material.PETAL, Material.LEAF, 0xFF4E9A3A),
    MOSS(Anchor.BODY, Placement.TOP, Material.MOSS, Material.LEAF, 0xFF4F8A2E),
    SAPLING(Anchor.BODY, Placement.TOP, Material.BARK, Material.LEAF, 0xFF4F9A34),
    SHELL(Anchor.BODY, Placement.TOP, Material.SHELL),
    ARMOR(Anchor.BODY, Placement.TOP, Material.METAL),
    WINGS(Anchor.BODY, Placement.TOP_SIDES, Material.FEATHER),
    FIN(Anchor.BODY, Placement.TOP, Material.SCALE),
    ICICLES(Anchor.BODY, Placement.BOTTOM, Material.ICE),
    FLAMES(Anchor.BODY, Placement.TOP, Material.FLAME),
    ORBS(Anchor.BODY, Placement.ABOVE, Material.GLOW),
    CORAL(Anchor.BODY, Placement.TOP, Material.CORAL),
    BARNACLES(Anchor.BODY, Placement.TOP, Material.SHELL),
    ROCKS(Anchor.BODY, Placement.TOP, Material.STONE),
    SNOW_CAP(Anchor.BODY, Placement.TOP, Material.SNOW),
    VINES(Anchor.BODY, Placement.BOTTOM_SIDES, Material.LEAF),
    CACTUS(Anchor.BODY, Placement.TOP, Material.LEAF),
    BONES(Anchor.BODY, Placement.SIDES, Material.BONE),
    SADDLEBAGS(Anchor.BODY, Placement.SIDES, Material.CLOTH, Material.METAL, 0xFFD8B040),
    TENTACLES(Anchor.BODY, Placement.BOTTOM, Material.SLIME),

    // tail
    TAIL_PLUME(Anchor.TAIL, Placement.BACK, Material.FEATHER);

    /**
     * Defaults only; a Feature may carry a different anchor, placement or material than its kind.
     */
    public final Anchor anchor;
    public final Placement placement;
    public final Material material;
    /** Composite kinds use a second material; {@link #color2} is its default color. */
    public final Material material2;
    public final int color2;

    /**
     * Single-material kinds store a null material2 and -1 as color2, so a Feature built from them
     * via Feature.of starts with no secondary material.
     */
    Kind(Anchor anchor, Placement placement, Material material) {
        this(anchor, placement, material, null, -1);
    }

    /**
     * Used directly only by composite kinds, which always pass a non-null second material and an
     * explicit color.
     */
    Kind(Anchor anchor, Placement placement, Material material, Material material2, int color2) {
        this.anchor = anchor;
        this.placement = placement;
        this.material = material;
        this.material2 = material2;
        this.color2 = color2;
    }
}
