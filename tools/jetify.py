#!/usr/bin/env python3
"""Unpacks a library jar whose classes still name the old android.support classes (e.g. the
refresh-layout AAR, published before AndroidX) into a classes folder, with the names listed here moved to
their AndroidX classes, as the Android build's jetifier does; other names stay as they are.
usage: jetify.py <jar> <classes dir>"""
import os, re, struct, sys, zipfile

# old class (internal name, outer class) -> AndroidX class
CLASSES = {
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
}
PACKAGES = {'android/support/annotation/': 'androidx/annotation/'}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+')


def new_name(m):
    old = m.group(0).decode()
    if old in CLASSES:
        return CLASSES[old].encode()
    for p, q in PACKAGES.items():
        if old.startswith(p):
            return (q + old[len(p):]).encode()
    return m.group(0)


def rewrite(data):
    """Rewrites the Utf8 entries of a class file's constant pool; the rest is copied as it is."""
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = NAME.sub(new_name, data[pos + 3:pos + 3 + n])
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


jar, dest = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(jar) as z:
    for e in z.infolist():
        if e.is_dir() or e.filename == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/.*\.(SF|RSA)$', e.filename):
            continue
        data = z.read(e)
        if e.filename.endswith('.class') and b'android/support/' in data:
            data = rewrite(data)
        path = os.path.join(dest, e.filename)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)
