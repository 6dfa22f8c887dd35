#!/usr/bin/env bash
# Unpacks each AAR of target/aar-files: its res/, R.txt and manifest into target/aars/<name>/,
# its classes.jar and libs/*.jar into target/classes (so that this module's jar holds them).
set -euo pipefail
target=$1
cd "$target"
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  out=aars/$name
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" -d "$out" -x 'jni/*'
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  touch "$out/.done"
done
