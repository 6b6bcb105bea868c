#!/usr/bin/env python3
"""Android build steps that Maven has no plug-in for (run in generate-sources).

1. Unpacks every AAR in target/aars and puts its classes into target/classes.
2. Merges the app manifest with the <application> children of every AAR manifest.
3. Runs Debian's aapt over src/main/res and every AAR's res/: R classes for the app and every
   AAR package, and target/resources.ap_.
4. Writes the Robolectric test config that points at the merged manifest and resources.
"""
import glob, os, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
NAME = '{%s}name' % ANDROID
APP_PACKAGE = 'com.elnovo.exo_wallpaper'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', TOOLS)


def unpack(aar):
    folder = os.path.join(unpacked, os.path.basename(aar)[:-4])
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
    for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.endswith('/') and not entry.startswith('META-INF/'):
                        z.extract(entry, classes)
    return folder


def full_name(name, package):
    return package + name if name.startswith('.') else name


def merge(app_manifest, libraries):
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    application = root.find('application')
    for folder, package in libraries:
        lib = ET.parse(os.path.join(folder, 'AndroidManifest.xml')).getroot()
        for element in lib.iter():
            for key, value in list(element.attrib.items()):
                element.set(key, value.replace('${applicationId}', APP_PACKAGE))
        lib_app = lib.find('application')
        if lib_app is None:
            continue
        for child in lib_app:
            if child.get(NAME):
                child.set(NAME, full_name(child.get(NAME), package))
            same = [e for e in application if e.tag == child.tag and child.get(NAME)
                    and e.get(NAME) == child.get(NAME)]
            if same:
                for grandchild in child:
                    if not any(g.tag == grandchild.tag and g.get(NAME) == grandchild.get(NAME)
                               for g in same[0]):
                        same[0].append(grandchild)
            else:
                application.append(child)
    merged = os.path.join(target, 'AndroidManifest.xml')
    tree.write(merged, encoding='utf-8', xml_declaration=True)
    return merged


def main():
    os.makedirs(classes, exist_ok=True)
    libraries, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        folder = unpack(aar)
        package = ET.parse(os.path.join(folder, 'AndroidManifest.xml')).getroot().get('package')
        libraries.append((folder, package))
        if os.path.isdir(os.path.join(folder, 'res')) and os.listdir(os.path.join(folder, 'res')):
            res_dirs.append(os.path.join(folder, 'res'))
    merged = merge(os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), libraries)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for _, p in libraries if p != APP_PACKAGE})
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-J', gen, '-M', merged, '-S', os.path.join(base, 'src', 'main', 'res')]
    for res in res_dirs:
        command += ['-S', res]
    command += ['--extra-packages', ':'.join(packages), '-I', FRAMEWORK,
                '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(command, check=True)
    config = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % merged)
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
