# Makes the splash campaign files the stand-in server hands out: ad.png (a teal block) and
# ad.zip (a template ad page, index.html, that makes the splash bridge's ready call). Run from this
# directory.
import struct, zipfile, zlib

def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

rows = b''.join(b'\x00' + bytes((0, 137, 123)) * 36 for _ in range(64))
open('ad.png', 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 36, 64, 8, 2, 0, 0, 0))
                           + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
with zipfile.ZipFile('ad.zip', 'w', zipfile.ZIP_DEFLATED) as z:
    z.writestr('index.html', '<html><body style="margin:0;background:#00897B;color:#fff"><h1>AD</h1><script>splashBridge.ready()</script></body></html>')
