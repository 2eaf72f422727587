# Makes the hall's CDN files under stubs/www from the pages here: zip/game_<id>.zip (index.html,
# plus click.wav and bgm.wav in the hall) and sound/click.wav. Run from stubs/www/hall.
import io, math, os, wave, zipfile

def tone():
    out = io.BytesIO()
    w = wave.open(out, 'wb')
    w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
    w.writeframes(bytes(128 + int(60 * math.sin(i / 4)) for i in range(400)))
    w.close()
    return out.getvalue()

cdn = '../appgames/updating/happygame/'
os.makedirs(cdn + 'zip', exist_ok=True)
os.makedirs(cdn + 'sound', exist_ok=True)
open(cdn + 'sound/click.wav', 'wb').write(tone())
for game in (0, 1):
    with zipfile.ZipFile(cdn + 'zip/game_%d.zip' % game, 'w', zipfile.ZIP_DEFLATED) as z:
        z.writestr('index.html', open('game_%d.html' % game).read())
        if game == 0:
            z.writestr('click.wav', tone())
            z.writestr('bgm.wav', tone())
