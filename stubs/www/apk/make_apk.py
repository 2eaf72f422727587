# Makes demo.apk, the app that the own-network ad offers: a compiled manifest (package example.demo)
# and 20 KB of stored padding, so that its download takes several progress steps. Needs aapt; run
# from this directory.
import os, subprocess, tempfile, zipfile

d = tempfile.mkdtemp()
with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="example.demo"/>')
subprocess.check_call(['aapt', 'package', '-f', '-M', os.path.join(d, 'AndroidManifest.xml'), '-F', 'demo.apk'])
with zipfile.ZipFile('demo.apk', 'a', zipfile.ZIP_STORED) as z:
    z.writestr('assets/pad', bytes(20000))
