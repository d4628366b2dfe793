#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aar/order.txt), puts their classes into target/classes,
# rewrites what Debian's aapt v1 can't read in their res, compiles the app's and the libraries' resources
# with aapt into target/aapt/resources.ap_ and writes the R classes: the app's and its module packages'
# (--extra-packages) with the symbols the sources name, each library's with the symbols its own R.txt names.
# A library jar that still names android.support classes is unpacked through tools/jetify.py (AndroidX names).
# usage: aar.sh <basedir> <target> <extra packages, colon separated>
set -euo pipefail
base=$1 target=$2 extra=${3:-}
aar=$target/aar gen=$target/generated-sources/aapt out=$target/aapt
mkdir -p "$aar" "$target/classes" "$out"
framework=/usr/share/android-framework-res/framework-res.apk

unz() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }

res_args=(-S "$base/src/main/res") asset_args=() libdirs=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
i=0
IFS=: read -r -a aars < "$aar/order.txt" || true
for f in "${aars[@]}"; do
  [ -n "$f" ] || continue
  name=$(basename "$f" .aar)
  dir=$aar/$(printf '%03d' $i)-$name
  i=$((i+1))
  if [ ! -e "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unz "$f" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[a-z|]+" name="android:#<attr name="android:#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      if [ "$(unzip -p "$j" '*.class' 2>/dev/null | grep -ac 'android/support/' || true)" != 0 ]; then
        python3 "$base/tools/jetify.py" "$j" "$target/classes"
      else
        unz "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$target/classes"
      fi
    done
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  [ -s "$dir/R.txt" ] && libdirs+=("$dir")
done

rm -rf "$gen"; mkdir -p "$gen"
extra_args=()
extra=$(echo $extra | tr " " ":")
[ -n "$extra" ] && extra_args=(--extra-packages "$extra")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" "${extra_args[@]}" \
  -J "$gen" -F "$out/resources.ap_" --output-text-symbols "$out"

# The app's and its module packages' R classes: only the symbols the sources name (R.<type>.<name>), as constants.
python3 - "$out/R.txt" "$gen" "$base" "$base/src/main/AndroidManifest.xml" "$extra" <<'PY'
import os, re, sys
final_txt, gen, base, manifest, extra = sys.argv[1:6]
used = set()
for d in ('src/main/java', 'stubs', 'src/test/java'):
    for root, _, files in os.walk(os.path.join(base, d)):
        for n in files:
            if n.endswith(('.java', '.kt')):
                used.update(re.findall(r'\bR\s*\.\s*(\w+)\s*\.\s*(\w+)', open(os.path.join(root, n), errors='replace').read()))
types = {}
for line in open(final_txt):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    if (typ, name) in used:
        types.setdefault(typ, []).append('    public static final %s %s = %s;' % (kind, name, val.replace('{ ', 'new int[] { ') if kind == 'int[]' else val))
pkgs = [re.search(r'package="([^"]+)"', open(manifest).read()).group(1)] + [p for p in extra.split(':') if p]
for pkg in pkgs:
    path = os.path.join(gen, pkg.replace('.', '/'), 'R.java')
    if not os.path.exists(path):
        continue
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, fields in types.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields)))
        f.write('}\n')
PY

# Library R classes: only the symbols each library's R.txt names, with the values of the final table.
python3 - "$out/R.txt" "$gen" "$base/src/main/java" "$extra" "${libdirs[@]}" <<'PY'
import os, re, sys
final_txt, gen, src, extra, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
values = {}
for line in open(final_txt):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, val)
skip = set(p for p in extra.split(':') if p)
for root, _, files in os.walk(src):
    if 'R.java' in files:
        skip.add(os.path.relpath(root, src).replace('/', '.'))
done = set(skip)
for d in libs:
    man = open(os.path.join(d, 'AndroidManifest.xml')).read()
    pkg = re.search(r'package="([^"]+)"', man).group(1)
    if pkg in done or os.path.exists(os.path.join(gen, pkg.replace('.', '/'), 'R.java')):
        continue
    done.add(pkg)
    types, missing = {}, 0
    for line in open(os.path.join(d, 'R.txt')):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4:
            continue
        kind, typ, name, _ = parts
        if (typ, name) in values:
            kind, val = values[(typ, name)]
        else:
            missing += 1
            val = '{ }' if kind == 'int[]' else '0'
        types.setdefault(typ, []).append('    public static %s %s = %s;' % (kind, name, val.replace('{ ', 'new int[] { ') if kind == 'int[]' else val))
    path = os.path.join(gen, pkg.replace('.', '/'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, fields in types.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields)))
        f.write('}\n')
    if missing:
        print('aar.sh: %d symbols of %s not in the final table (written as 0)' % (missing, pkg))
PY
echo "aar.sh: ${#aars[@]} AARs, ${#libdirs[@]} library R classes considered"
