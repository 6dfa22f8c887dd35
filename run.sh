#!/usr/bin/env bash
# The app's start, with Robolectric as its host (see README): builds, starts the backend replacement, launches
# the manifest's launcher Activity and plays the steps given as arguments, one argument a step:
#   ./run.sh "tap Log in" "type #phone 9001234567" back "wait 2000"
# Options: --no-build (use the last build), --activity CLASS (launch CLASS instead of the launcher),
#          --out DIR (where the PNGs go; default run-out/).
set -euo pipefail
cd "$(dirname "$0")"
build=1; activity=""; out=run-out
while [ $# -gt 0 ]; do
  case "$1" in
    --no-build) build=0; shift ;;
    --activity) activity=$2; shift 2 ;;
    --out) out=$2; shift 2 ;;
    *) break ;;
  esac
done
if [ $build = 1 ]; then
  mvn -q -B install -DskipTests
fi
rm -rf "$out"; mkdir -p "$out"
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dstart.activity="$activity" -Dstart.out="$out" \
  -cp "app/target/test-classes:app/target/classes:$(cat app/target/classpath.txt)" start.StartMain "$@"
