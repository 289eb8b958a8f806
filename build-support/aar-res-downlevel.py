#!/usr/bin/env python3
"""Rewrite unzipped AAR res/ trees (in place) so Debian's aapt v1 can link them against an
older framework-res.apk (Debian's is API 29).  Only needed for AndroidX/Material versions built
for a newer compileSdk (core >= 1.7 uses android:lStar, material >= 1.9 uses <macro>, ...).

usage: aar-res-downlevel.py <framework-res.apk> <api-level-of-it> <attrs-out.xml> <aar-dir>...

What it does, per AAR res/ dir:
  * deletes resource dirs qualified -vNN with NN > api level (values-v31, color-v31, ...)
  * <macro name="m">value</macro>: removed; every @macro/m in any XML is replaced by value
  * declare-styleable <attr name="android:X"/> where X is not in the framework: renamed to a
    local attr "fwcompat_X" (so the styleable keeps its index); the caller renames the
    R.styleable field S_fwcompat_X back to S_android_X
  * style <item name="android:X"> with unknown X: removed
  * XML attributes android:X="..." with unknown X: android:lStar -> app:lStar, others removed
  * <dimen>30%</dimen> -> <item type="dimen" format="fraction">30%</item>
It writes one values file declaring the fwcompat_* attrs.
"""
import os
import re
import shutil
import subprocess
import sys

fw_apk, api, ids_out = sys.argv[1], int(sys.argv[2]), sys.argv[3]
aar_dirs = sys.argv[4:]

dump = subprocess.run(["aapt", "dump", "resources", fw_apk], capture_output=True, text=True).stdout
fw = set(re.findall(r"spec resource 0x01[0-9a-f]{6} android:([a-z]+/[A-Za-z0-9_.]+):", dump))
fw_attrs = {r.split("/", 1)[1] for r in fw if r.startswith("attr/")}

res_dirs = [os.path.join(d, "res") for d in aar_dirs if os.path.isdir(os.path.join(d, "res"))]

# 1. drop dirs for API levels the framework does not know
ver_re = re.compile(r"-v(\d+)(?:-|$)")
for r in res_dirs:
    for sub in os.listdir(r):
        m = ver_re.search(sub)
        if m and int(m.group(1)) > api:
            shutil.rmtree(os.path.join(r, sub))

def xml_files(r):
    for root, _, files in os.walk(r):
        for f in files:
            if f.endswith(".xml"):
                yield os.path.join(root, f)

# 2. collect macros
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
for r in res_dirs:
    for f in xml_files(r):
        if "/values" not in f:
            continue
        t = open(f, encoding="utf-8").read()
        for name, val in macro_re.findall(t):
            macros[name] = val.strip()
for _ in range(5):  # macros may point at macros
    for k, v in list(macros.items()):
        macros[k] = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)

compat_attrs = {}
def styleable_attr(m):
    """<attr name="android:X" .../> (a reference to a framework attr, inside declare-styleable)"""
    name, rest = m.group(1), m.group(2)
    fm = re.search(r'format="([^"]*)"', rest)
    rest = re.sub(r'\s+format="[^"]*"', "", rest)
    if name in fw_attrs:
        return '<attr name="android:%s"%s' % (name, rest)
    compat_attrs.setdefault(name, fm.group(1) if fm else None)
    return '<attr name="fwcompat_%s"%s' % (name, rest)

for r in res_dirs:
    for f in xml_files(r):
        t = open(f, encoding="utf-8").read()
        o = t
        t = macro_re.sub("", t)
        t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        if "/values" in f:
            t = re.sub(r'<attr\s+format="([^"]*)"\s+name="android:([A-Za-z0-9_]+)"',
                       r'<attr name="android:\2" format="\1"', t)
            t = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"([^>]*?/?>)', styleable_attr, t)
            t = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                       lambda m: m.group(0) if m.group(1) in fw_attrs else "", t, flags=re.S)
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        else:
            def attr_fix(m):
                name = m.group(1)
                if name in fw_attrs:
                    return m.group(0)
                if name == "lStar":
                    return ' app:lStar=%s' % m.group(2)
                return ""
            t = re.sub(r'\s+android:([A-Za-z0-9_]+)=("[^"]*")', attr_fix, t)
            if "app:lStar" in t and "xmlns:app=" not in t:
                t = re.sub(r"(<[A-Za-z][^\s>]*)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', t, count=1)
        if t != o:
            open(f, "w", encoding="utf-8").write(t)

# keep what an earlier run replaced (the rewrite is idempotent, the list must not shrink)
if os.path.exists(ids_out):
    for name, fmt in re.findall(r'<attr name="fwcompat_([A-Za-z0-9_]+)" format="([^"]*)"', open(ids_out).read()):
        compat_attrs.setdefault(name, fmt)
os.makedirs(os.path.dirname(ids_out), exist_ok=True)
with open(ids_out, "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name, fmt in sorted(compat_attrs.items()):
        fmt = fmt or "reference|string|integer|boolean|color|float|dimension|fraction"
        out.write('  <attr name="fwcompat_%s" format="%s"/>\n' % (name, fmt))
    out.write("</resources>\n")
print("aar-res-downlevel: %d macros expanded, %d framework attrs replaced: %s"
      % (len(macros), len(compat_attrs), " ".join(sorted(compat_attrs))))
