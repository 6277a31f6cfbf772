#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
links the app's and the libraries' resources with Debian's aapt against android-all 14, and writes
R for com.valnovan.phonto plus one R class for each library package.

Usage: android_build.py <target dir>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_dir = os.path.join(target, "aar")
aar_test_dir = os.path.join(target, "aar-test")
work = os.path.join(target, "aar-unpacked")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
android_jar = os.path.join(target, "aapt", "android-all-14.jar")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
app_assets = os.path.join(root, "src", "main", "assets")


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in jars:
            data = z.read(name)
            tmp = os.path.join(work, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(data)
            with zipfile.ZipFile(tmp) as j:
                for entry in j.namelist():
                    if entry.endswith("/") or entry.startswith("META-INF/") and not (
                            entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module")):
                        continue
                    j.extract(entry, into)
            os.remove(tmp)


MACRO_DEF = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_res(src, dst, macros):
    """aapt1 reads aapt2-era resource folders after these rewrites."""
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        in_values = rel.split(os.sep)[0].startswith("values")
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for name in files:
            s = os.path.join(dirpath, name)
            d = os.path.join(dst, rel, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = MACRO_DEF.sub("", text)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if in_values:
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def fingerprint():
    h = hashlib.sha1()
    for top in (app_res, manifest, app_assets, aar_dir, __file__):
        if os.path.isfile(top):
            h.update(("%s %d" % (top, os.stat(top).st_mtime_ns)).encode())
        for dirpath, _, files in os.walk(top):
            for name in sorted(files):
                p = os.path.join(dirpath, name)
                h.update(("%s %d" % (p, os.stat(p).st_mtime_ns)).encode())
    return h.hexdigest()


def library_r(symbols, aars):
    """One R class per library package, with the ids that aapt gave the merged app."""
    by_package = {}
    for pkg, rtxt in aars:
        by_package.setdefault(pkg, []).append(rtxt)
    for pkg, rtxts in by_package.items():
        if pkg == "com.valnovan.phonto":
            continue
        types = {}
        seen = set()
        for rtxt in rtxts:
            for line in open(rtxt, encoding="utf-8"):
                parts = line.split(None, 3)
                if len(parts) < 4:
                    continue
                kind, rtype, name = parts[0], parts[1], parts[2]
                if (rtype, name) in seen:
                    continue
                seen.add((rtype, name))
                value = symbols.get((rtype, name))
                if value is None:
                    value = "{ }" if kind == "int[]" else "0"
                types.setdefault(rtype, []).append((kind, name, value))
        out = os.path.join(gen, *pkg.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
            f.write("/* Written by tools/android_build.py from the library's R.txt and the app's linked ids. */\n")
            f.write("package %s;\n\npublic final class R {\n" % pkg)
            for rtype, entries in types.items():
                f.write("  public static final class %s {\n" % rtype)
                for kind, name, value in entries:
                    if kind == "int[]":
                        f.write("    public static final int[] %s = %s;\n" % (name, value))
                    else:
                        f.write("    public static final int %s = %s;\n" % (name, value))
                f.write("  }\n")
            f.write("}\n")


def main():
    os.makedirs(work, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    stamp = os.path.join(work, "stamp")
    fp = fingerprint()
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.exists(os.path.join(gen, "com", "valnovan", "phonto", "R.java")) \
            and os.path.exists(os.path.join(classes, "androidx", "appcompat", "app", "AppCompatActivity.class")):
        print("android_build: resources up to date")
        return

    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar"))
    macros = {}
    for f in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
            for n in z.namelist():
                if n.startswith("res/values") and n.endswith(".xml"):
                    for m in MACRO_DEF.finditer(z.read(n).decode("utf-8")):
                        macros[m.group(1)] = m.group(2).strip()

    res_dirs = []
    lib_rtxt = []
    for f in aars:
        aar = os.path.join(aar_dir, f)
        unpack_classes(aar, classes)
        base = os.path.join(work, f[:-4])
        shutil.rmtree(base, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)
            if "R.txt" in names:
                os.makedirs(base, exist_ok=True)
                rtxt = os.path.join(base, "R.txt")
                with open(rtxt, "wb") as out:
                    out.write(z.read("R.txt"))
                lib_rtxt.append((pkg, rtxt))
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if res:
                raw = os.path.join(base, "raw")
                for n in res:
                    z.extract(n, raw)
                rewrite_res(os.path.join(raw, "res"), os.path.join(base, "res"), macros)
                res_dirs.append(os.path.join(base, "res"))
    if os.path.isdir(aar_test_dir):
        for f in sorted(os.listdir(aar_test_dir)):
            if f.endswith(".aar"):
                unpack_classes(os.path.join(aar_test_dir, f), test_classes)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    symbols_dir = os.path.join(work, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(app_assets):
        cmd += ["-A", app_assets]
    cmd += ["-I", android_jar, "-J", gen, "-F", os.path.join(target, "resources.apk"),
            "--output-text-symbols", symbols_dir]
    subprocess.run(cmd, check=True)

    symbols = {}
    for line in open(os.path.join(symbols_dir, "R.txt"), encoding="utf-8"):
        parts = line.rstrip("\n").split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts[3]
    library_r(symbols, lib_rtxt)
    with open(stamp, "w") as f:
        f.write(fp)
    print("android_build: linked %d resource folders" % (len(res_dirs) + 1))


main()
