#!/usr/bin/env python3
"""Build step (generate-sources): puts the AARs' classes on the class path, links the app's and the AARs'
resources with Debian's aapt v1, writes R for com.quaretix and each library package, and Robolectric's
test_config.properties.  Usage: resources.py FRAMEWORK_RES_APK (run from the project folder)."""
import os, re, shutil, subprocess, sys, zipfile

framework = sys.argv[1]
top = os.getcwd()
target = os.path.join(top, "target")
work = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(gen)


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if (name.endswith(".class") and not name.startswith("META-INF/")) or name.endswith(".kotlin_module"):
                jar.extract(name, dest)


def rewrite_values(text):
    """Rewrites AAR value syntax that aapt v1 rejects, keeping its meaning."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


aars = open(os.path.join(target, "aars.txt")).read().strip()
test_aars = set(open(os.path.join(target, "aars-test.txt")).read().split(os.pathsep)) - set(aars.split(os.pathsep))
for path in [p.strip() for p in test_aars if p.strip()]:  # test-only AARs: their classes for the tests alone
    with zipfile.ZipFile(path) as aar:
        unzip_jar(aar.read("classes.jar"), os.path.join(target, "test-classes"))
libs = {}  # package -> R.txt text
res_dirs = []
for path in [p for p in aars.split(os.pathsep) if p]:
    name = os.path.basename(path)[:-4]
    dest = os.path.join(work, name)
    with zipfile.ZipFile(path) as aar:
        names = aar.namelist()
        if "classes.jar" in names:
            unzip_jar(aar.read("classes.jar"), classes)
        for n in names:
            if n.startswith("libs/") and n.endswith(".jar"):
                unzip_jar(aar.read(n), classes)
        package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
        rtxt = aar.read("R.txt").decode() if "R.txt" in names else ""
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        for n in res:
            aar.extract(n, dest)
    if res:
        for root, _, files in os.walk(os.path.join(dest, "res")):
            if os.path.basename(root).startswith("values"):
                for f in files:
                    p = os.path.join(root, f)
                    with open(p, encoding="utf-8") as fh:
                        text = fh.read()
                    new = rewrite_values(text)
                    if new != text:
                        with open(p, "w", encoding="utf-8") as fh:
                            fh.write(new)
        res_dirs.append(os.path.join(dest, "res"))
    if rtxt.strip():
        libs[package] = libs.get(package, "") + rtxt + "\n"

# Every @+id of the app's and the AARs' XML, declared up front (material refers to some before they are made).
ids = set()
for d in ["src/main/res"] + res_dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith(".xml"):
                with open(os.path.join(root, f), encoding="utf-8", errors="replace") as fh:
                    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', fh.read()))
ids_dir = os.path.join(work, "_ids", "values")
os.makedirs(ids_dir)
with open(os.path.join(ids_dir, "ids.xml"), "w") as fh:
    fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    fh.writelines('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    fh.write("</resources>\n")

symbols = os.path.join(target, "r-symbols")
os.makedirs(symbols, exist_ok=True)
os.makedirs("src/main/assets", exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
       "-M", "src/main/AndroidManifest.xml", "-I", framework, "-J", gen, "--output-text-symbols", symbols,
       "-A", "src/main/assets", "-F", os.path.join(target, "resources.ap_"), "-S", "src/main/res"]
for d in res_dirs + [os.path.dirname(ids_dir)]:
    cmd += ["-S", d]
subprocess.run(cmd, check=True)

# R of each library package, from its own R.txt with the app's final values.
app_r = {}
for line in open(os.path.join(symbols, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    app_r[(typ, name)] = (kind, value)
for package, rtxt in libs.items():
    if package == "com.quaretix":
        continue
    types = {}
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app_r:
            kind, value = app_r[(parts[1], parts[2])]
            types.setdefault(parts[1], {})[parts[2]] = ("    public static %s %s = %s;\n" % (kind, parts[2], value))
    out = os.path.join(gen, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as fh:
        fh.write("package %s;\n\npublic final class R {\n" % package)
        for typ, fields in types.items():
            fh.write("  public static final class %s {\n%s  }\n" % (typ, "".join(fields.values())))
        fh.write("}\n")

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as fh:
    fh.write("android_merged_manifest=%s\n" % os.path.join(top, "src/main/AndroidManifest.xml"))
    fh.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    fh.write("android_merged_assets=%s\n" % os.path.join(top, "src/main/assets"))
    fh.write("android_custom_package=com.quaretix\n")
