#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin would: unpacks the AARs that the
dependency plugin copied (classes onto the class paths, resources beside the app's own), and runs
Debian's aapt to make the R classes of the app and of each library package and the resource APK
that Robolectric loads.

Usage: android.py <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
work = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')

# Locale folders only translate strings; aapt v1 reads them slowly and no job needs them.
LOCALE = re.compile(r'^values-(?:[a-z]{2,3}(?:-r[A-Z]{2})?|b\+.*)(?:-.*)?$')


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar, zipfile.ZipFile(jar) as inner:
                    for entry in inner.namelist():
                        if not entry.startswith('META-INF/') and not entry.endswith('/'):
                            inner.extract(entry, into)


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def macros_of(res):
    # aapt v1 knows no <macro>: its references are replaced by the values they stand for.
    found = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, f), encoding='utf-8') as fh:
                    found.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(fh.read()))
    return found


def expand(text, macros):
    for _ in range(5):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    return text


def rewrite_values(text):
    # Nor the <id> shorthand, nor a format on an android: attribute.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub('', text)
    # Nor a fraction given as a dimension (a corner size of 30%).
    text = re.sub(r'(<dimen name="[^"]+">)\s*[0-9.]+%\s*(</dimen>)', r'\g<1>16dp\2', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    return text


def copy_res(src, dst):
    macros = macros_of(src)
    for folder in sorted(os.listdir(src)):
        if LOCALE.match(folder):
            continue
        for root, _, files in os.walk(os.path.join(src, folder)):
            out = os.path.join(dst, os.path.relpath(root, src))
            os.makedirs(out, exist_ok=True)
            for f in files:
                path = os.path.join(root, f)
                if not f.endswith('.xml'):
                    shutil.copy(path, out)
                    continue
                with open(path, encoding='utf-8') as fh:
                    text = fh.read()
                if folder.startswith('values'):
                    text = rewrite_values(text)
                else:
                    # A reference to an id declared further down the file.
                    text = text.replace('"@id/', '"@+id/')
                text = expand(text, macros)
                with open(os.path.join(out, f), 'w', encoding='utf-8') as fh:
                    fh.write(text)


def main():
    main_aars = set(os.listdir(os.path.join(work, 'main')))
    all_aars = sorted(os.listdir(os.path.join(work, 'all')))
    res_dirs, packages = [], []
    for name in all_aars:
        aar = os.path.join(work, 'all', name)
        if name not in main_aars:
            unpack_classes(aar, test_classes)
            continue
        unpack_classes(aar, classes)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in z.namelist())
            if has_res:
                out = os.path.join(work, 'unpacked', name)
                shutil.rmtree(out, ignore_errors=True)
                for n in z.namelist():
                    if n.startswith('res/'):
                        z.extract(n, out)
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if has_res:
            fixed = os.path.join(work, 'res', name)
            shutil.rmtree(fixed, ignore_errors=True)
            copy_res(os.path.join(work, 'unpacked', name, 'res'), fixed)
            res_dirs.append(fixed)

    # The public ids that Debian's API 29 framework lacks and the libraries use.
    extra = os.path.join(work, 'framework-extra.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(base, 'build', 'framework-extra', 'AndroidManifest.xml'),
                    '-S', os.path.join(base, 'build', 'framework-extra', 'res'), '-F', extra], check=True)

    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-I', extra, '-J', r_dir, '-F', apk,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
    # aapt warns once per lookup that reaches the small extra package; only a failure is shown.
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode != 0:
        sys.exit('\n'.join(l for l in (done.stdout + done.stderr).splitlines() if 'error' in l.lower()))

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=io.mix.mixwallpaper\n'
                 % (manifest, apk))


main()
