#!/usr/bin/env python3
"""What the Android build's manifest merger does for the app's components, in its plainest form: the components
and meta-data that the libraries (AARs) declare in their manifests join the app's <application>; an element that
two manifests declare under one android:name gets the children of both (e.g. Firebase's ComponentDiscoveryService,
androidx.startup's InitializationProvider). Elements marked tools:node="remove" are left out. Robolectric reads the
result (test_config.properties). ${applicationId} and the placeholders of the environment variable MANIFEST_PLACEHOLDERS
(name=value,...; Gradle's manifestPlaceholders) are filled in. usage: manifest-merge.py APP_MANIFEST OUT LIB_MANIFEST..."""
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])

app_manifest, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_manifest)
package = tree.getroot().get('package')
application = tree.getroot().find('application')
by_name = {(e.tag, e.get(A + 'name')): e for e in application}


def merge_children(target, source):
    names = {(c.tag, c.get(A + 'name')) for c in target}
    for child in source:
        key = (child.tag, child.get(A + 'name'))
        if child.get(TOOLS + 'node') == 'remove' or (key[1] is not None and key in names):
            continue
        target.append(child)
        names.add(key)


for lib in libs:
    text = open(lib, encoding='utf-8').read().replace('${applicationId}', package)
    for placeholder in filter(None, os.environ.get('MANIFEST_PLACEHOLDERS', '').split(',')):
        name, value = placeholder.split('=', 1)
        text = text.replace('${%s}' % name, value)
    lib_application = ET.fromstring(text).find('application')
    if lib_application is None:
        continue
    for element in lib_application:
        key = (element.tag, element.get(A + 'name'))
        if element.get(TOOLS + 'node') == 'remove':
            continue
        if key in by_name:
            merge_children(by_name[key], element)
        else:
            application.append(element)
            by_name[key] = element

tree.write(out, encoding='utf-8', xml_declaration=True)
