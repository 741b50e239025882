#!/usr/bin/env python3
"""Runs before compiling (generate-sources): copies the sources of src/main/java to target/src,
unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes, res
dirs made readable for aapt v1), makes R with Debian's aapt and writes Robolectric's
test_config.properties."""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
PKG = 'com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, names in os.walk(src):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), src)
            if not re.search(r'\.(java|kt)$', n):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, n), os.path.join(dst, rel))


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # android: attrs inside a styleable are references: no format
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    # a local attr in its place keeps core's R.styleable.ColorStateListItem_android_lStar (never set)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    return text


def fix_res(res):
    macros = {}
    for d, _, names in os.walk(res):
        for n in names:
            if n.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, n)).read()):
                    macros[m.group(1)] = m.group(2).strip()
    for sub in os.listdir(res):
        v = re.search(r'-v(\d+)', sub)
        if v and int(v.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))
            continue
        for n in os.listdir(os.path.join(res, sub)):
            p = os.path.join(res, sub, n)
            if not n.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = fix_values(text, macros)
            new = re.sub(r'android:lStar="[^"]*"', '', new)
            if sub.startswith('layout'):
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


def unpack_aars():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    aars = os.path.join(T, 'aars')
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        out = os.path.join(T, 'aar', aar[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aars, aar)) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, 'res')):
                fix_res(os.path.join(out, 'res'))
            jars = [os.path.join(out, 'classes.jar')]
            libs = os.path.join(out, 'libs')
            jars += [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.endswith('/') or e.endswith('module-info.class') or e.startswith('META-INF/versions/') \
                                or e == 'META-INF/MANIFEST.MF':
                            continue
                        z.extract(e, classes)
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read())
            packages.append(m.group(1))
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
    return packages, res_dirs


def make_r(packages, res_dirs):
    gen = os.path.join(T, 'generated-sources/r')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(T, 'resources.ap_'), '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['--extra-packages', ':'.join(p for p in packages if p != PKG)]
    subprocess.run(cmd, check=True)


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
                f'android_custom_package={PKG}\n')


copy_sources()
make_r(*unpack_aars())
test_config()
