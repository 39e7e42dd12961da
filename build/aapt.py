#!/usr/bin/env python3
"""Unpacks the libraries' AARs (classes.jar and libs/ into the class path folder) and links the app's resources with the unpacked libraries' resources through Debian's aapt.

Debian's aapt and its framework-res.apk (API 29) read the libraries' res/ only after a small
rewrite: macros inlined, <id name> as <item type="id">, percent dimens as fractions, folders for
API 30 and above left out, android: attrs in a styleable without a format, android:lStar (API 31)
left out, and @id/ in library layouts as @+id/. Writes R.java for the app and every library
package, the packaged resources (-F) and Robolectric's test config.

Usage: aapt.py BUILD_DIR FRAMEWORK_RES_APK
"""
import io, os, re, shutil, subprocess, sys, zipfile

build, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars = os.path.join(build, 'aars')
out = os.path.join(build, 'res')
gen = os.path.join(build, 'generated-sources', 'r')


def unpack(files, into, classes):
    """Each AAR into its own folder; its classes.jar and libs/*.jar into the classes folder."""
    shutil.rmtree(into, ignore_errors=True)
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        if not f.endswith('.aar'):
            continue
        folder = os.path.join(into, f[:-4])
        with zipfile.ZipFile(os.path.join(files, f)) as aar:
            aar.extractall(folder)
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        jar.extractall(classes)


unpack(os.path.join(build, 'aar-files'), aars, os.path.join(build, 'classes'))
unpack(os.path.join(build, 'test-aar-files'), os.path.join(build, 'test-aars'), os.path.join(build, 'test-aar-classes'))
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)

HIGH_API = re.compile(r'-v(\d+)(-|$)')
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ID_TAG_BODY = re.compile(r'<id name="([^"]+)"\s*>\s*</id>')
PERCENT = re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>')
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
STYLEABLE = re.compile(r'(<declare-styleable.*?</declare-styleable>)', re.S)
ANDROID_ATTR = re.compile(r'<attr\s[^>]*name="android:[^"]+"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
LSTAR_ATTR = re.compile(r'<attr name="android:lStar"\s*/>\s*')
LSTAR_USE = re.compile(r'\s+android:lStar="[^"]*"')


def rewrite_styleables(text):
    return STYLEABLE.sub(lambda m: ANDROID_ATTR.sub(lambda a: FORMAT.sub('', a.group(0)), m.group(1)), text)


packages, dirs = [], []
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    lib = os.path.join(aars, name)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    res = os.path.join(lib, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                for k, v in MACRO.findall(open(os.path.join(res, folder, f), encoding='utf-8').read()):
                    macros[k] = v.strip()
    target = os.path.join(out, name)
    for folder in os.listdir(res):
        m = HIGH_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(target, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            src, dst = os.path.join(res, folder, f), os.path.join(target, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            text = open(src, encoding='utf-8').read()
            if folder.startswith('values'):
                text = MACRO.sub('', text)
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                text = ID_TAG_BODY.sub(r'<item type="id" name="\1"/>', text)
                text = PERCENT.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = rewrite_styleables(text)
                text = LSTAR_ATTR.sub('', text)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            text = LSTAR_USE.sub('', text)
            for _ in range(3):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda mm: macros.get(mm.group(1), mm.group(0)), text)
            open(dst, 'w', encoding='utf-8').write(text)
    dirs.append(target)

app_res = os.path.join(root, 'src', 'main', 'res')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(build, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', framework, '-J', gen, '-F', apk, '-S', app_res]
for d in dirs:
    cmd += ['-S', d]
assets = os.path.join(root, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)

# androidx.core reads R.styleable.ColorStateListItem_android_lStar when it inflates a colour state
# list (Material widgets do so); that attr was left out above, so the field is given the index of
# the library's own lStar attr, which nothing sets either: the colour comes out unchanged.
LSTAR_FIELD = re.compile(r'(\n(\s*)public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)')
for folder, _, files in os.walk(gen):
    for f in files:
        if f == 'R.java':
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            if 'ColorStateListItem_android_lStar' not in text and LSTAR_FIELD.search(text):
                text = LSTAR_FIELD.sub(lambda m: m.group(1) + '\n' + m.group(2) + 'public static final int ColorStateListItem_android_lStar = ' + m.group(3) + ';', text)
                open(path, 'w', encoding='utf-8').write(text)

config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_merged_resources=%s\n' % app_res)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_custom_package=com.telrilio.filetransfer\n')
