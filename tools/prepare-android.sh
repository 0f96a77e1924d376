#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# copies the sources the build takes (src/main/java less tools/build-excluded.txt) to
# target/build-src, and has Debian's aapt make R and the resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# target/classes starts afresh each build (no class of a file left out may linger), with the
# AARs' classes that javac and the tests read there
rm -rf $T/classes
mkdir -p $T/aar $T/classes $T/aar-classes $T/generated-sources/r

packages=()
res_dirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    # Debian's aapt refuses <id name="x"/> in a library's values.xml
    find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    # Kotlin reads them in target/aar-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/aar-classes -x 'META-INF/*'
    done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$pkg")
  fi
done

# the vendor widget copy QNTextView.kt reads its library's R
packages+=(com.yolanda.health.qnbaselibrary)

cp -r $T/aar-classes/. $T/classes/

# the sources the build takes
rm -rf $T/build-src
mkdir -p $T/build-src
python3 - <<'PY'
import os, shutil
ex = set()
for line in open('tools/build-excluded.txt', encoding='utf-8'):
    line = line.split('#')[0].strip()
    if line:
        ex.add(line)
src = 'src/main/java'
for root, dirs, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in ex:
            continue
        out = os.path.join('target/build-src', rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(os.path.join(root, f), out)
PY

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml \
  -A src/main/assets \
  -S src/main/res "${res_dirs[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_
