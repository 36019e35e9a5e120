#!/usr/bin/env python3
"""Rewrites the compiler excludes of pom.xml between <!-- EXCLUDES --> and <!-- /EXCLUDES -->: the
sources under src/main/java that do not compile yet (javac is run over all of them with stubs/ and
the generated R, and files with errors are dropped until the rest compiles). Run `mvn generate-sources`
first. Files listed above the marker (kept out on purpose) stay out. With --dry it only prints the
list and writes nothing (for checking while others build)."""
import os, re, subprocess, sys, tempfile
DRY = '--dry' in sys.argv

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
pom = open('pom.xml', encoding='utf-8').read()
start, end = '<!-- EXCLUDES -->', '<!-- /EXCLUDES -->'
head, rest = pom.split(start)
_, tail = rest.split(end)
fixed = set(re.findall(r'<exclude>([^<*]+\.java)</exclude>', head))
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True,
                   stdout=subprocess.DEVNULL)
out = tempfile.mkdtemp()
import glob
# the support library's classes as the build unpacks them (not target/classes, which may hold stale classes)
cp = ':'.join([open('target/cp.txt').read().strip()] + glob.glob('target/aar/x/main/*/classes.jar')
              + glob.glob('target/aar/x/main/*/libs/*.jar'))
def walk(d):
    return [os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.java')]
own = sorted(f for f in walk('src/main/java')
             if not re.search(r'/R\$\w+\.java$|com/alibaba/sdk/android/R\.java$', f)
             and os.path.relpath(f, 'src/main/java') not in fixed)
other = walk('stubs/sdk') + walk('target/generated-sources/r')
bad = set()
while True:
    files = [f for f in own if f not in bad]
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', out,
                        '-cp', cp] + other + files, capture_output=True, text=True)
    errs = set(m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    stub_errs = [e for e in errs if not e.startswith('src/main/java')]
    if stub_errs and DRY:
        print('errors outside src/main/java (dropped for this check):\n' + '\n'.join(sorted(stub_errs)))
        other = [f for f in other if f not in stub_errs]
        continue
    if stub_errs:
        sys.exit('errors outside src/main/java:\n' + '\n'.join(sorted(stub_errs)) + '\n' + r.stderr[:3000])
    if r.returncode == 0:
        break
    if not errs:
        sys.exit(r.stderr[:3000])
    bad |= errs
if DRY:
    print('\n'.join(sorted(os.path.relpath(f, 'src/main/java') for f in bad)))
    sys.exit('%d of %d sources compile; %d excluded' % (len(own) - len(bad), len(own), len(bad)))
lines = ''.join('\n            <exclude>%s</exclude>' % os.path.relpath(f, 'src/main/java').replace('$$', '$*') for f in sorted(bad))
open('pom.xml', 'w', encoding='utf-8').write(head + start + lines + '\n            ' + end + tail)
print('%d of %d sources compile; %d excluded' % (len(own) - len(bad), len(own), len(bad)))
