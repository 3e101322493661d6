#!/usr/bin/env bash
# Starts the stand-in game (stubs/) with the built mod on its class path; options go to the game,
# e.g. ./run.sh --gameDir run --biome minecraft:snowy_plains. Build first with: mvn -q install
set -eu
cd "$(dirname "$0")"
exec java ${JAVA_OPTS:-} -cp "stubs/target/stubs.jar:stubs/target/lib/*:mod/target/wildvariants.jar" \
    net.minecraft.client.main.Main "$@"
