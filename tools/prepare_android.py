#!/usr/bin/env python3
"""Build step run by Maven (pom.xml, generate-sources): makes the Android parts that Maven can't.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes
   (classes.jar and libs/*.jar) into target/classes, where kotlinc, javac and the tests find them.
2. Rewrites each AAR's res/ into the dialect of Debian's aapt (API 29), see REWRITES below.
3. Runs aapt over the app's res and the libraries' res: the R classes of the app, of its own
   modules (OWN_R_PACKAGES) and of every library go to target/generated-sources/r, the compiled
   resources to target/resources.ap_, which Robolectric loads through
   com/android/tools/test_config.properties.
The two R classes that the sources hold (com.ralbenex.permissions, com.belrenor.sdk) are not made.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'com.belroro.tarotcard'
# R packages of the app's own modules that the sources import; their R is the app's resources.
OWN_R_PACKAGES = [
    'com.ralbenex.accountservices',
    'com.ralbenex.accountservices.logic',
    'com.ralbenex.accountservices.ui',
    'com.ralbenex.commonbase',
    'com.belroro.ads',
]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
assets = os.path.join(root, 'src', 'main', 'assets')


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    stamp = os.path.join(out, '.classes-done')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return out
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith('/') or entry == 'META-INF/MANIFEST.MF' or entry.endswith('module-info.class'):
                    continue
                z.extract(entry, classes)
    open(stamp, 'w').close()
    return out


def package_of(aar_dir):
    with open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def api_level_too_high(folder):
    m = re.search(r'-v(\d+)$', folder)
    return bool(m) and int(m.group(1)) >= 30


def rewrite_values(text, macros):
    # REWRITES for values files
    text = re.sub(r'<macro\b[^>]*>.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')

    def dedupe(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text


def rewrite_res(aar_dir, macros):
    src = os.path.join(aar_dir, 'res')
    dst = os.path.join(aar_dir, 'res-aapt1')
    if os.path.exists(dst):
        return dst
    for folder in sorted(os.listdir(src)):
        if api_level_too_high(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for fn in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, fn), os.path.join(dst, folder, fn)
            if not fn.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as f:
                text = f.read()
            for name, value in macros.items():
                text = text.replace('@macro/' + name + '"', value + '"').replace('@macro/' + name + '<', value + '<')
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(d, 'w', encoding='utf-8') as f:
                f.write(text)
    return dst


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isdir(p):
            for dp, _, fns in os.walk(p):
                for fn in fns:
                    t = max(t, os.path.getmtime(os.path.join(dp, fn)))
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


def main():
    os.makedirs(classes, exist_ok=True)
    aar_dirs = [unpack(a) for a in sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))]
    with_res = [d for d in aar_dirs if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res'))]

    props = os.path.join(classes, 'com', 'android', 'tools', 'test_config.properties')
    inputs = [manifest, app_res, assets, os.path.abspath(__file__)] + [os.path.join(target, 'aars')]
    if os.path.exists(apk) and os.path.exists(props) and os.path.getmtime(apk) >= newest(inputs):
        return

    macros = {}
    for d in with_res:
        for vf in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            with open(vf, encoding='utf-8') as f:
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', f.read()):
                    macros[m.group(1)] = m.group(2).strip()
    res_dirs = [rewrite_res(d, macros) for d in with_res]
    # the local stand-in for android:lStar, which API 29's framework lacks
    lstar = os.path.join(unpacked, 'lstar', 'values')
    os.makedirs(lstar, exist_ok=True)
    with open(os.path.join(lstar, 'attrs.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                '    <attr name="android_lStar" format="float"/>\n</resources>\n')

    packages = []
    for p in OWN_R_PACKAGES + [package_of(d) for d in with_res]:
        if p != APP_PACKAGE and p not in packages:
            packages.append(p)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', app_res]
    for d in res_dirs + [os.path.dirname(lstar)]:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages), '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')

    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


main()
