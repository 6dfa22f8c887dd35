#!/usr/bin/env python3
"""Links the app's resources with the libraries' through Debian's aapt.

Usage: resources.py <project root> <app target dir>
- Copies each AAR's res/ (unpacked by libs/unpack-aars.sh) into target/lib-res, mending what the
  Android 10 aapt refuses (see ../README.md, Build).
- aapt writes target/resources.ap_ and the app's R (package of src/main/AndroidManifest.xml).
- Each other package that the code or a library takes R from gets an R whose nested classes extend
  the app's, so all of them read the one resource table.
- Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, glob

root, target = map(os.path.abspath, sys.argv[1:3])
aars = os.path.join(root, 'libs', 'target', 'aars')
libres = os.path.join(target, 'lib-res')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
NEW_QUALIFIER = re.compile(r'-v(\d+)$')
KINDS = 'string|id|layout|drawable|color|dimen|style|plurals|attr|styleable|array|menu|anim|font|raw|xml|navigation|bool|integer|mipmap|animator'


def mend_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def copy_library(aar_dir, out, macros):
    res = os.path.join(aar_dir, 'res')
    for folder in sorted(os.listdir(res)):
        m = NEW_QUALIFIER.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            dst = os.path.join(out, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if f.endswith('.xml'):
                text = open(src, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = mend_values(text)
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'@macro/([\w.]+)', lambda mm: macros.get(mm.group(1), mm.group(0)), text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                open(dst, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(src, dst)


def library_dirs():
    found = []
    for d in sorted(glob.glob(os.path.join(aars, '*'))):
        pkg = None
        mf = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(mf):
            m = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read())
            pkg = m.group(1) if m else None
        found.append((d, pkg))
    return found


def macros_of(libs):
    macros = {}
    for d, _ in libs:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[name] = value.strip()
    return macros


def code_r_packages():
    """Packages the project's code takes R from: imported ones, and those of files that use R bare."""
    pkgs = set()
    src = os.path.join(root, 'src', 'main', 'java')
    for dirpath, _, files in os.walk(src):
        for f in files:
            if not f.endswith(('.kt', '.java')) or f == 'R.java':
                continue
            text = open(os.path.join(dirpath, f), encoding='utf-8', errors='replace').read()
            for p in re.findall(r'^import ([\w.]+)\.R(?:\.\w+)?(?:\s+as\s+\w+)?\s*;?\s*$', text, re.M):
                pkgs.add(p)
            for p in re.findall(r'(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)*)\.R\.(?:%s)\.\w' % KINDS, text):
                if p != 'android':
                    pkgs.add(p)
            pm = re.search(r'^package ([\w.]+)', text, re.M)
            if pm and re.search(r'(?<![\w.])R\.(?:%s)\b' % KINDS, text):
                pkgs.add(pm.group(1))
    return pkgs


def main():
    libs = library_dirs()
    shutil.rmtree(libres, ignore_errors=True)
    macros = macros_of(libs)
    res_dirs = [os.path.join(root, 'src', 'main', 'res')]
    for d, _ in libs:
        if os.path.isdir(os.path.join(d, 'res')):
            out = os.path.join(libres, os.path.basename(d))
            copy_library(d, out, macros)
            if os.path.isdir(out):
                res_dirs.append(out)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', ap]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    r_text = open(r_path, encoding='utf-8').read()
    r_text = r_text.replace('public static final class', 'public static class')
    lstar = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', r_text)
    if lstar and 'int ColorStateListItem_android_lStar' not in r_text:
        r_text = r_text.replace(lstar.group(0), lstar.group(0) + '\n        public static final int ColorStateListItem_android_lStar = %s;' % lstar.group(1), 1)
    # Debian's aapt has no navigation type: the graphs live in res/xml and R.navigation names their ids.
    graphs = [f[:-4] for f in sorted(os.listdir(os.path.join(root, 'src', 'main', 'res', 'xml')))
              if f.endswith('.xml') and '<navigation' in open(os.path.join(root, 'src', 'main', 'res', 'xml', f), encoding='utf-8').read()] \
        if os.path.isdir(os.path.join(root, 'src', 'main', 'res', 'xml')) else []
    if graphs:
        xml_ids = dict(re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-f]+);', r_text.split('public static class xml {', 1)[1].split('}', 1)[0]))
        fields = ''.join('        public static final int %s = %s;\n' % (g, xml_ids[g]) for g in graphs)
        r_text = r_text.rstrip()[:-1] + '    public static class navigation {\n%s    }\n}\n' % fields
    open(r_path, 'w', encoding='utf-8').write(r_text)
    kinds = re.findall(r'public static class (\w+) \{', r_text)
    others = {p for _, p in libs if p} | code_r_packages()
    others.discard(APP_PACKAGE)
    for pkg in sorted(others):
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        if os.path.exists(path) or os.path.exists(os.path.join(root, 'src', 'main', 'java', *pkg.split('.'), 'R.java')):
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        open(path, 'w', encoding='utf-8').write('package %s;\n\n/** R of %s: the app\'s resource table. */\npublic final class R {\n%s}\n' % (pkg, pkg, body))
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (manifest, ap, APP_PACKAGE))


if __name__ == '__main__':
    main()
