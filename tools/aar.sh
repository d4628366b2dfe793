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

# R classes, with the values of the final table. The app's and its module packages': only the symbols the
# sources name (R.<type>.<name>), as constants. Each library's: the symbols its own R.txt names.
python3 - "$out/R.txt" "$gen" "$base" "$extra" "${libdirs[@]}" <<'PY'
import os, re, sys
final_txt, gen, base, extra, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
src = os.path.join(base, 'src/main/java')
values = {}
for line in open(final_txt):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, val)

def field(modifiers, kind, name, val):
    return '    public static %s%s %s = %s;' % (modifiers, kind, name, val.replace('{ ', 'new int[] { ') if kind == 'int[]' else val)

def write_r(pkg, types):
    path = os.path.join(gen, pkg.replace('.', '/'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, fields in types.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields)))
        f.write('}\n')

used = set()
for d in ('src/main/java', 'stubs', 'src/test/java'):
    for root, _, files in os.walk(os.path.join(base, d)):
        for n in files:
            if n.endswith(('.java', '.kt')):
                used.update(re.findall(r'\bR\s*\.\s*(\w+)\s*\.\s*(\w+)', open(os.path.join(root, n), errors='replace').read()))
module_types = {}
for (typ, name), (kind, val) in values.items():
    if (typ, name) in used:
        module_types.setdefault(typ, []).append(field('final ', kind, name, val))
app = re.search(r'package="([^"]+)"', open(os.path.join(base, 'src/main/AndroidManifest.xml')).read()).group(1)
for pkg in [app] + [p for p in extra.split(':') if p]:
    if os.path.exists(os.path.join(gen, pkg.replace('.', '/'), 'R.java')):
        write_r(pkg, module_types)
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
        types.setdefault(typ, []).append(field('', kind, name, val))
    write_r(pkg, types)
    if missing:
        print('aar.sh: %d symbols of %s not in the final table (written as 0)' % (missing, pkg))
PY
echo "aar.sh: ${#aars[@]} AARs, ${#libdirs[@]} library R classes considered"
