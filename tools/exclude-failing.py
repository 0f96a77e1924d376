#!/usr/bin/env python3
"""Developer aid: compiles, and adds each first-commit file that fails to tools/build-excluded.txt,
until the build compiles. Run it after a gap is filled to see what else now compiles (take a
file off the list by hand, or run it with --reset)."""
import re, subprocess, sys
LIST = 'tools/build-excluded.txt'
if '--reset' in sys.argv:  # start again from the whole tree, to take back files that compile now
    import pathlib  # the numbered copies (A.2.kt) stay out: they redeclare A
    copies = sorted(str(f.relative_to('src/main/java')) for f in pathlib.Path('src/main/java').rglob('*')
                    if re.search(r'\.\d+\.(kt|java)$', f.name))
    open(LIST, 'w').write(''.join(c + '\n' for c in copies))
for round_ in range(40):
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print('compiles'); sys.exit(0)
    bad = set(m.group(1) for m in re.finditer(r'target/build-src/(\S+?\.(?:kt|java))', out))
    if not bad:
        print(out[-3000:]); sys.exit(1)
    old = [l.strip() for l in open(LIST) if l.strip()]
    new = sorted(set(old) | bad)
    open(LIST, 'w').write('\n'.join(new) + '\n')
    print(f'round {round_}: +{len(bad)} excluded, {len(new)} in all', flush=True)
sys.exit(1)
