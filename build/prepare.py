#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (pom.xml, exec-maven-plugin).

1. Unpacks the classes of every AAR that copy-dependencies put in target/aars/{main,test} into
   target/classes or target/test-classes (Maven puts no AAR on a class path).
2. Copies each AAR's res/ to target/aar-res, rewritten for Debian's aapt 1 and for the API 29 framework
   that it links against (framework-res.apk).
3. Links src/main/res with them: R.java for the app and each library package, target/resources.ap_ and
   Robolectric's test_config.properties.
4. Mirrors src/main/java into target/sources, less the files that pom.xml keeps out of the build.

Usage: prepare.py <basedir> <framework-res.apk> <android-all jar> <excluded files, whitespace separated>
"""
import json, os, re, shutil, subprocess, sys, zipfile

base, framework, android_all = sys.argv[1], sys.argv[2], sys.argv[3]
excluded = set((sys.argv[4] if len(sys.argv) > 4 else '').split())
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
aar_res = os.path.join(target, 'aar-res')


def unpack_classes(kind, into):
    folder = os.path.join(aars, kind)
    stamp = os.path.join(target, 'aars-%s.unpacked' % kind)
    names = sorted(os.listdir(folder)) if os.path.isdir(folder) else []
    # The last line marks unpacks that keep the .kotlin_module files (an older stamp unpacks again).
    done = '\n'.join(names + ['kotlin_module'])
    if os.path.exists(stamp) and open(stamp).read() == done:
        return
    os.makedirs(into, exist_ok=True)
    for name in names:
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            jars = [n for n in aar.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                tmp = os.path.join(target, 'tmp.jar')
                with open(tmp, 'wb') as f:
                    f.write(aar.read(jar))
                with zipfile.ZipFile(tmp) as classes:
                    for entry in classes.namelist():
                        # Services and Kotlin module maps stay (kotlinc finds top-level functions such as
                        # viewModelScope through the .kotlin_module files).
                        if entry.startswith('META-INF/') and not entry.startswith('META-INF/services/') \
                                and not entry.endswith('.kotlin_module'):
                            continue
                        if not entry.endswith('/'):
                            classes.extract(entry, into)
                os.remove(tmp)
    with open(stamp, 'w') as f:
        f.write(done)


def framework_names():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)', out))


API_QUALIFIER = re.compile(r'-v(\d+)$')
# Framework attributes newer than API 29 that a library's declare-styleable names: aapt 1 can't link them, but
# the library's classes read their R.styleable index, so they go back into R after linking (restore_styleables).
dropped_attrs = {}


def rewrite_values(text, known, macros):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', text)
    # Items, attrs and references that the API 29 framework lacks.
    def unknown(ref):
        return ref not in known
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>\s*',
                  lambda m: '' if unknown('attr/' + m.group(1)) else m.group(0), text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*/>\s*',
                  lambda m: '' if unknown('attr/' + m.group(1)) else m.group(0), text)

    def styleable_body(m):
        seen, body = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(3), re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                if unknown('attr/' + name[8:]):
                    dropped_attrs.setdefault(m.group(2), set()).add(name[8:])
                    continue
                a = re.sub(r'\s+format="[^"]*"', '', a)
            body.append(a)
        return m.group(1) + '\n'.join(body) + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable\b[^>]*name="([^"]+)"[^>]*>)(.*?)</declare-styleable>',
                  lambda m: styleable_body(m), text, flags=re.S)
    return replace_refs(text, known, macros)


def replace_refs(text, known, macros):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'@dimen/[A-Za-z0-9_.]+', lambda m: macros.get(m.group(0), m.group(0)), text)
    # A reference to a framework resource that API 29 lacks: the attribute or item that holds it goes.
    text = re.sub(r'\s+[A-Za-z0-9_:]+="[?@]android:(?:attr/)?([a-z]+/)?([A-Za-z0-9_.]+)"',
                  lambda m: '' if m.group(1) and unknown_ref(m.group(1) + m.group(2), known) else m.group(0), text)
    return text


def unknown_ref(ref, known):
    return ref not in known


def rewrite_res(name, res, known):
    out = os.path.join(aar_res, name)
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                for m in re.finditer(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', text):
                    macros['@dimen/' + m.group(1)] = '@fraction/' + m.group(1)
    for folder in os.listdir(res):
        q = API_QUALIFIER.search(folder)
        if q and int(q.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            dst = os.path.join(out, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding='utf-8').read()
            if folder.startswith('values'):
                text = rewrite_values(text, known, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                              lambda m: '' if 'attr/' + m.group(1) not in known else m.group(0), text)
                text = replace_refs(text, known, macros)
            with open(dst, 'w', encoding='utf-8') as w:
                w.write(text)


def link_resources():
    known = framework_names()
    packages, res_dirs = [], []
    stamp = os.path.join(target, 'aar-res.done')
    names = sorted(os.listdir(os.path.join(aars, 'main'))) if os.path.isdir(os.path.join(aars, 'main')) else []
    dropped_file = os.path.join(aar_res, 'dropped-attrs.json')
    redo = not (os.path.exists(stamp) and os.path.exists(dropped_file) and open(stamp).read() == '\n'.join(names))
    if redo:
        shutil.rmtree(aar_res, ignore_errors=True)
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, 'main', name)) as aar:
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in aar.namelist())
            if not has_res:
                continue
            packages.append(package)
            res_dirs.append(os.path.join(aar_res, name[:-4]))
            if redo:
                tmp = os.path.join(target, 'aar-tmp')
                shutil.rmtree(tmp, ignore_errors=True)
                aar.extractall(tmp, [n for n in aar.namelist() if n.startswith('res/')])
                rewrite_res(name[:-4], os.path.join(tmp, 'res'), known)
                shutil.rmtree(tmp)
    if redo:
        with open(dropped_file, 'w') as f:
            json.dump({k: sorted(v) for k, v in dropped_attrs.items()}, f)
        with open(stamp, 'w') as f:
            f.write('\n'.join(names))
    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
           '-J', r_dir, '-F', os.path.join(target, 'resources.ap_'),
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    packages = sorted(set(packages) - {'com.torsaren.wemixwallet'})
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    with open(dropped_file) as f:
        restore_styleables(r_dir, json.load(f))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=com.torsaren.wemixwallet\n')
        assets = os.path.join(base, 'src', 'main', 'assets')
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


def restore_styleables(r_dir, dropped):
    """Puts the framework attributes that aapt 1 could not link back into each R.styleable array, in id order,
    with the ids of the framework that Robolectric runs (android-all), and renumbers the index fields."""
    out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'],
                         capture_output=True, text=True, check=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}
    for root, _, files in os.walk(r_dir):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            parts = re.split(r'(?=public static final int\[\] )', text)
            for i, part in enumerate(parts):
                m = re.match(r'public static final int\[\] (\w+) = \{([^}]*)\};', part)
                if not m or m.group(1) not in dropped:
                    continue
                name = m.group(1)
                values = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', m.group(2))]
                fields = {int(v): n for n, v in re.findall(r'public static final int %s_(\w+) = (\d+);' % name, part)}
                entries = [(values[k], fields[k]) for k in range(len(values))]
                entries += [(ids[a], 'android_' + a) for a in dropped[name] if a in ids]
                entries.sort()
                index = {n: k for k, (_, n) in enumerate(entries)}
                rest = re.sub(r'public static final int %s_(\w+) = (\d+);' % name,
                              lambda f: 'public static final int %s_%s = %d;' % (name, f.group(1), index.pop(f.group(1))),
                              part[m.end():])
                array = 'public static final int[] %s = {\n            %s\n        };' % (
                    name, ', '.join('0x%08x' % v for v, _ in entries))
                added = ''.join('\n        public static final int %s_%s = %d;' % (name, n, k) for n, k in index.items())
                parts[i] = part[:m.start()] + array + added + rest
            with open(path, 'w', encoding='utf-8') as w:
                w.write(''.join(parts))


def mirror_sources():
    src = os.path.join(base, 'src', 'main', 'java')
    out = os.path.join(target, 'sources')
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excluded or not f.endswith(('.java', '.kt')):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(root, f), dst)


unpack_classes('main', os.path.join(target, 'classes'))
unpack_classes('test', os.path.join(target, 'test-classes'))
link_resources()
mirror_sources()
