#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource defined under src/main/res takes the number
its name has in the R$*.java tables of the first commit (src/main/java/com/brinelia/app/R$*.java and
com/alibaba/sdk/android/R$*.java), or the raw literal listed in LITERALS below. Rerun after adding
resources; aapt (the build) then keeps these numbers."""
import os, re, glob
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
# numbers written as literals in the code with no name in any table: type -> {name: id}
LITERALS = {}
literal_file = os.path.join(ROOT, '.ci/literal_ids.txt')
if os.path.exists(literal_file):
    for line in open(literal_file, encoding='utf-8'):
        line = line.split('#')[0].split()
        if len(line) == 3:
            LITERALS.setdefault(line[0], {})[line[1]] = int(line[2], 0)

table = {}
for f in glob.glob(os.path.join(ROOT, 'src/main/java/com/brinelia/app/R$*.java')) + \
         glob.glob(os.path.join(ROOT, 'src/main/java/com/alibaba/sdk/android/R$*.java')):
    t = re.search(r'R\$(\w+)\.java$', f).group(1)
    if t == 'styleable':
        continue
    for name, val in re.findall(r'public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', open(f, encoding='utf-8').read()):
        table.setdefault(t, {}).setdefault(name, int(val, 0))
for t, m in LITERALS.items():
    for name, val in m.items():
        table.setdefault(t, {})[name] = val

defined = set()
for d in os.listdir(RES):
    t = d.split('-')[0]
    path = os.path.join(RES, d)
    if t == 'values':
        for f in glob.glob(os.path.join(path, '*.xml')):
            if f.endswith('public.xml'):
                continue
            for el in ET.parse(f).getroot():
                kind = el.get('type') if el.tag == 'item' else el.tag
                kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(kind, kind)
                if kind and el.get('name'):
                    defined.add((kind, el.get('name')))
    else:
        for f in os.listdir(path):
            defined.add((t, f.split('.')[0]))

lines = []
for kind, name in sorted(defined):
    if name in table.get(kind, {}):
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, table[kind][name]))
with open(os.path.join(RES, 'values/public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by .ci/pin_ids.py -->\n<resources>\n')
    out.write('\n'.join(lines) + ('\n' if lines else ''))
    out.write('</resources>\n')
print('%d pinned of %d defined' % (len(lines), len(defined)))
