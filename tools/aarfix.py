#!/usr/bin/env python3
"""Make AAR res/ folders (aapt2 era) linkable by aapt v1 against API-29 framework-res.
usage: aarfix.py <dir containing unpacked aars>"""
import os, re, sys, shutil
root = sys.argv[1]
HIGH = re.compile(r'-v(3[0-9])($|-)')          # qualifiers for API 30+ (not in framework-res 29)
macros = {}
resdirs = [os.path.join(root, d, 'res') for d in sorted(os.listdir(root)) if os.path.isdir(os.path.join(root, d, 'res'))]
for res in resdirs:
    for d in os.listdir(res):
        if HIGH.search(d):
            shutil.rmtree(os.path.join(res, d))
# collect macros
for res in resdirs:
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros[m.group(1)], depth+1), v) if depth < 10 else v
for res in resdirs:
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            t = o = open(p, encoding='utf-8').read()
            if d.startswith('values'):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
                t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            if d.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            if '@macro/' in t:
                t = expand(t)
            if t != o:
                open(p, 'w', encoding='utf-8').write(t)
