#!/usr/bin/env python3
"""Which sources of src/main/java can go on sources.list: those free of errors in the all-sources
compile (app/target-all/compile.log, from build/all-sources.sh) whose every reached file is too.
A file reaches what it imports, the names of its own package that it uses and the fully qualified
names it writes in code.

Usage: python3 build/reach.py [--why FILE]   prints the candidate list (paths under src/main/java),
or, with --why, the error files that FILE reaches.
"""
import os, re, sys, collections
SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')
DECL = re.compile(r'^(?:@\w+(?:\([^)]*\))?\s+)*(?:(?:public|internal|private|protected|data|sealed|abstract|open|enum|annotation|inline|value|final|static|const|inner|expect|actual|operator|infix|suspend|tailrec|external|lateinit|override)\s+)*(?:fun\s+interface|class|interface|object|fun|val|var|typealias|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.]+(?:<[^>]*>)?\??\.)?(\w+)', re.M)
WORD = re.compile(r'\b[A-Za-z_]\w*\b')
FQN = re.compile(r'(?<![\w.])[a-z_]\w*(?:\.\w+)+')


def load():
    exclude = set(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'duplicates.exclude')).read().split())
    files = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                p = os.path.relpath(os.path.join(d, f), SRC)
                if p in exclude:
                    continue
                files[p] = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
    return files


def graph(files):
    pkg_of, by_pkg, by_fqn = {}, collections.defaultdict(dict), collections.defaultdict(set)
    for p, t in files.items():
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        pkg = m.group(1) if m else ''
        pkg_of[p] = pkg
        names = set(DECL.findall(t))
        if p.endswith('.java'):
            names.add(os.path.basename(p)[:-5])
        for n in names:
            by_pkg[pkg].setdefault(n, set()).add(p)
            by_fqn[pkg + '.' + n].add(p)
    edges = {}
    for p, t in files.items():
        out = set()
        words = set(WORD.findall(t))
        for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', t, re.M):
            if imp.endswith('.*'):
                base = imp[:-2]
                for n, ps in by_pkg.get(base, {}).items():
                    if n in words:
                        out |= ps
                out |= by_fqn.get(base, set())
                continue
            parts = imp.split('.')
            for i in range(len(parts), 0, -1):
                hit = by_fqn.get('.'.join(parts[:i]))
                if hit:
                    out |= hit
                    break
        for n, ps in by_pkg.get(pkg_of[p], {}).items():
            if n in words:
                out |= ps
        # fully qualified class names in code (pkg.sub.Name<...>(...)): the longest prefix that names a class
        # (the last part capitalized, so that a local such as state.items is not read as one)
        for q in set(FQN.findall(re.sub(r'^\s*(?:package|import)\s.*$', '', t, flags=re.M))):
            parts = q.split('.')
            for i in range(len(parts), 1, -1):
                hit = by_fqn.get('.'.join(parts[:i])) if parts[i - 1][:1].isupper() else None
                if hit:
                    out |= hit
                    break
        out.discard(p)
        edges[p] = out
    return edges


def main():
    files = load()
    edges = graph(files)
    log = os.path.join(SRC, '..', '..', '..', 'app', 'target-all', 'compile.log')
    bad = set()
    for l in open(log, errors='replace'):
        m = re.match(r'src/main/java/([^:]+):', l)
        if m:
            bad.add(m.group(1))
    # Java errors show only once the Kotlin sources compile, so an unlisted Java file counts as bad unless
    # TRY_JAVA is set (grow.sh sets it and drops what javac then refuses).
    if not os.environ.get('TRY_JAVA'):
        listed = set(open(os.path.join(SRC, '..', '..', '..', 'sources.list')).read().split())
        bad |= set(p for p in files if p.endswith('.java') and p not in listed)
    extra = os.environ.get('BAD')
    if extra:
        bad |= set(open(extra).read().split())
    # a file is good when nothing it reaches is bad: propagate badness backwards
    rev = collections.defaultdict(set)
    for p, out in edges.items():
        for q in out:
            rev[q].add(p)
    tainted = set(b for b in bad if b in files)
    stack = list(tainted)
    while stack:
        q = stack.pop()
        for p in rev[q]:
            if p not in tainted:
                tainted.add(p)
                stack.append(p)
    if len(sys.argv) > 2 and sys.argv[1] == '--why':
        seen, stack = set(), [sys.argv[2]]
        while stack:
            q = stack.pop()
            for r in edges.get(q, ()):
                if r not in seen:
                    seen.add(r)
                    stack.append(r)
        for r in sorted(seen & bad):
            print(r)
        return
    for p in sorted(set(files) - tainted):
        print(p)


if __name__ == '__main__':
    main()
