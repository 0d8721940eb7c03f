#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths (test AARs apart),
# and runs aapt over the app's res and theirs: R.java for every package and the resource apk.
set -e
target=$1
framework=$2
res=()
pkgs=()
for aar in "$target"/aar-files/*.aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    classes="$target/classes"
    case "$(basename "$aar")" in androidx.test*) classes="$target/test-classes" ;; esac
    mkdir -p "$classes"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
