#!/usr/bin/env python3
"""Rewrites references to the old Android support library in class files to their AndroidX names, as the
Android build's Jetifier does for libraries built on the support library (here: Chuck, which the directions
proxy's HTTP client carries). Only the constant pool's UTF-8 entries change (class names and descriptors);
names without an AndroidX counterpart below stay as they are.

usage: jetify.py DIR   (every .class under DIR that names android/support/...)
"""
import os
import re
import struct
import sys

MAP = {
    'android/support/annotation/NonNull': 'androidx/annotation/NonNull',
    'android/support/annotation/Nullable': 'androidx/annotation/Nullable',
    'android/support/design/widget/TabLayout': 'com/google/android/material/tabs/TabLayout',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/FragmentPagerAdapter': 'androidx/fragment/app/FragmentPagerAdapter',
    'android/support/v4/app/FragmentTransaction': 'androidx/fragment/app/FragmentTransaction',
    'android/support/v4/app/LoaderManager': 'androidx/loader/app/LoaderManager',
    'android/support/v4/app/NotificationCompat': 'androidx/core/app/NotificationCompat',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/content/CursorLoader': 'androidx/loader/content/CursorLoader',
    'android/support/v4/content/Loader': 'androidx/loader/content/Loader',
    'android/support/v4/view/PagerAdapter': 'androidx/viewpager/widget/PagerAdapter',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/CursorAdapter': 'androidx/cursoradapter/widget/CursorAdapter',
    'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/widget/DividerItemDecoration': 'androidx/recyclerview/widget/DividerItemDecoration',
    'android/support/v7/widget/LinearLayoutManager': 'androidx/recyclerview/widget/LinearLayoutManager',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v7/widget/SearchView': 'androidx/appcompat/widget/SearchView',
    'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(match):
    name = match.group(0).decode('ascii')
    return MAP.get(name, name).encode('ascii')


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out = [data[:10]]
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from('>H', data, pos + 1)[0]
            text = NAME.sub(rename, data[pos + 3:pos + 3 + length])
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


def main(root):
    changed = 0
    for folder, _, files in os.walk(root):
        for name in files:
            if name.endswith('.class'):
                path = os.path.join(folder, name)
                with open(path, 'rb') as f:
                    data = f.read()
                if b'android/support/' in data:
                    new = jetify(data)
                    if new != data:
                        with open(path, 'wb') as f:
                            f.write(new)
                        changed += 1
    print('jetify: %d classes' % changed)


if __name__ == '__main__':
    main(sys.argv[1])
