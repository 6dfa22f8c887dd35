#!/usr/bin/env bash
# Grows sources.list: runs the all-sources compile, takes reach.py's candidates, then compiles them as the
# listed build does and drops the files with errors (and what reaches them) until the set compiles.
set -uo pipefail
cd "$(dirname "$0")/.."
bash build/all-sources.sh 1 | tail -1
TRY_JAVA=1 python3 build/reach.py > /tmp/grow-cand.list
: > /tmp/grow-bad.txt
for round in $(seq 1 30); do
  mvn -B -o -q -pl app -am -Dsources.list=/tmp/grow-cand.list -Dbuild.dir="$PWD/app/target-grow" compile > /tmp/grow.log 2>&1 && break
  grep -oE "^\[ERROR\] /.*listed-src/[^:]+" /tmp/grow.log | sed 's#.*listed-src/##' | sort -u > /tmp/grow-new.txt
  [ -s /tmp/grow-new.txt ] || { echo "grow: the compile failed without file errors"; tail -20 /tmp/grow.log; exit 1; }
  cat /tmp/grow-new.txt >> /tmp/grow-bad.txt
  BAD=/tmp/grow-bad.txt TRY_JAVA=1 python3 build/reach.py > /tmp/grow-cand.list
done
echo "candidates: $(wc -l < /tmp/grow-cand.list), list before: $(wc -l < sources.list)"
