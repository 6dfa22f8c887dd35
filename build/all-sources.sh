#!/usr/bin/env bash
# Compiles every source of src/main/java, listed or not, and prints the compile errors per folder.
# Usage: bash build/all-sources.sh [depth]   (folder depth of the summary, default 2)
# The full log stays in app/target-all/compile.log (or $OUT/compile.log), one error a line.
set -uo pipefail
cd "$(dirname "$0")/.."
depth=${1:-2}
out=${OUT:-app/target-all}
mkdir -p "$out"
mvn -B -o -pl app -am -Dsources.list="$PWD/build/all.list" -Dbuild.dir="$PWD/$out" compile > "$out/mvn.log" 2>&1
python3 - "$out" "$depth" <<'PY'
import re, sys, collections
out, depth = sys.argv[1], int(sys.argv[2])
errors = [l.strip() for l in open(out + '/mvn.log', errors='replace') if re.match(r'\[ERROR\] /.*listed-src/[^:]+: \(', l)]
per = collections.Counter()
files = set()
with open(out + '/compile.log', 'w') as log:
    for e in errors:
        m = re.search(r'listed-src/([^:]+):', e)
        if not m:
            continue
        path = m.group(1)
        files.add(path)
        per['/'.join(path.split('/')[:depth])] += 1
        log.write('src/main/java/' + e[e.index('listed-src/') + 11:] + '\n')
for folder, n in per.most_common():
    print(f'{n:7d}  {folder}')
print(f'{sum(per.values())} errors in {len(files)} files')
PY
