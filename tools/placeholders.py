#!/usr/bin/env python3
"""Writes the placeholder art, atlases, skins and silent sounds under assets/ (Pillow, DejaVu fonts).
Usage: python3 placeholders.py [gdx-1.11.0.jar] (the jar gives libGDX's lsans-15 font).
SPEC: "@x.pack" starts an atlas ("@" alone: loose images); lines are "names WxH kind [text]";
"{a|b}" and "{01-12}" expand a name, "#" in the text stands for the expanded part; after the size,
"+x0,y0,x1,y1" puts the shape in that box and "~x0,y0,x1,y1" leaves that part open (pixels, from the top left)."""
import colorsys, re, struct, sys, zipfile, zlib
from pathlib import Path
from PIL import Image, ImageDraw, ImageFont

ROOT = Path(__file__).resolve().parent.parent / "assets"
# kind: hue (-1: from the name) saturation value [alpha [jitter]]; kind+"o" draws an ellipse
K = {k: [float(x) for x in (v + " 1 0").split()[:5]] for k, v in re.findall(r"(\w+):([^,]+)", """
bg:-1 .3 .3,room:-1 .3 .3,zoom:.6 .35 .55 1 1,door:.07 .65 .45 1 1,item:-1 .85 .95,ad:-1 .55 .7,btn:.55 .8 .55,
on:.33 .8 .6,off:0 .6 .45,glow:.15 .8 1 .66,txt:0 0 .08 .8,pnl:.09 .45 .35 1 1,
dark:0 0 .06 1 1,obj:-1 .45 .6,fire:.04 .95 1 1 1,semi:0 0 0 .55,trans:0 0 0 0,
white:0 0 .95,black:0 0 .15,water:.58 .75 .85,blue:.62 .7 .65,red:0 .75 .7,wrong:0 .9 .9 .55,
cloud:0 0 1 .66,star:.14 .9 1,green:.33 .85 .8,pink:.9 .45 .95""")}
SPEC = """
@Inventory/inventory.pack
InventoryPanel 63x320 pnl
InventorySelect 46x52 glow
InventoryBoxArrow{Up|Down} 40x20 btn #
CloseBtn,Close 30x30 btn X
QuestionBtn 30x30 btn ?
SettingBtn 30x30 btn Set
Panel 260x110 pnl
{Exit|Menu|Replay}Button 70x34 btn
Yes 50x34 on
No 50x34 off
Play 120x50 btn
{Music|Sound}On 140x44 on
{Music|Sound}Off 140x44 off
LevelSelectBtn 140x44 btn
ReplayLevelBtn 60x30 btn Replay
ReplayText 230x36 txt Replay level?
BackBtn 44x36 btn
{Net|Rope|Axe|Fire|Stone|HourGlass|Glass|Wood|Gem|Paper|Bucket|BucketWater|Symbol_Earth|Symbol_Fire|Symbol_Water}Inventory 36x36 item
BlueBall 30x30 blueo
GreenBAll 30x30 greeno
PinkBall 30x30 pinko
RedBall 30x30 redo
YellowBall 30x30 staro
BackDeep{1-3},BackDeep{01-03},BehindDoorOpen 52x62 dark
BackDeepWinner 164x170 dark
Level{1-25} 32x22 txt #
01 180x200 green Level
Lock 156x150 red LOCKED
Branch{L|R} 120x36 obj
End 390x100 obj
LevelIncomText 220x60 txt Level incomplete
@Ad/ads.pack
{FireHouse|Library|Bank|garage|DarkCave|Hospital|ToyStore|Christmas|HospitalEscape2Big|HauntedHouse|GymEscape1|MysteryRooms|PrisonerIcon} 100x100 ad
{FireHouseSmall|LibraryEscape|BankEscape|GarageEscape|CaveEscape|StoreEscape|HospitalEscape|ChristmasEscape|HospitalEscape2|HauntedHouseSmall|GymEscape|MysteryRoomsSmallAd} 56x56 ad
IxmerioGameSmallAdsBg 480x64 pnl Games
{Continue|Quit}Btn 100x34 btn
{Left|Right}Part 10x220 pnl
MysteryBanner 300x80 ad
Prev 40x40 btn
@Hints/Hints.pack
HelpIcon 40x40 btn Help
HelpIconGlow 40x40 glow Help
Hints 60x30 btn
HintsGlow 60x30 glow Hints
MailUs 190x90 txt
Help 16x16 semi
Chathan 60x80 obj
HelpText{0001-0004} 300x60 txt Help #
CloseBtn 30x30 btn X
Arrow 30x30 item ->
{00001-00025} 380x80 txt Hint #
Frame 400x240 pnl
HintBtn 110x32 btn
WalkthroughBtn 170x40 btn
AdsFree 100x34 btn
AdsFreeBig 90x60 btn Ads Free
TreehouseLoading 80x60 itemo Loading
@Scene1/Screen15.pack
$D
{DoorLeft|DoorRight}Piece01 29x64 door
Ladder 40x150 obj
Table01 160x60 obj
Bottles 60x40 item
Gem 30x30 itemo
Paper 40x30 item
Table 140x70 obj
{Cupboard|SideDoor} 100x160 obj
Pillar 30x240 obj
Frame 80x60 obj
Lock 30x40 obj
@Scene6/Scene6.pack
$D
Chest 90x60 obj
{Net|Rope} 40x36 item
Bird 50x40 obj
Lever 30x60 obj
Note 80x30 txt 2 8 4 1
CodeBox 40x40 obj Code
Num{1-9} 50x36 btn #
TileOn 60x50 on
TileOff 60x50 off
@Scene9/fire.pack
fire{1-25} 56x56+38,0,53,55 fire
@Scene7/Scene7.pack
$D
BarrelBack 90x110 obj
BarrelWater 86x100 water
BarrelFront 110x70 obj
BucketInScene 40x50 item
{02-06} 280x200 zoom Basket #
DoorRCloseUp,DoorRCloseUpLeft,LDoor,RDoor 82x160 door
{Left|Right}Piece 40x120 door
Box01 120x60 obj
Table02 160x60 obj
Smoke 60x70 semio
NoWater 80x20 txt
StandindBoard 110x150 obj
TopBoard 110x110 obj
{00001-00012} 44x32 item #
Glow 44x32 glow
SmallBoard 94x70 obj
S{0001-0012} 70x60 item S#
Glow1 70x60 glow
Scale 90x40 obj
W{2-8},W10,W15 36x24 item
WeightBase 63x320 pnl
WoodBar 280x50 obj
{A|B|C|D|E|I|N|R|S|T|U|W} 40x40 txt
WallHands,Hands 100x80 obj
WinnerDoorPiece 80x100 door
@Scene8/Scene8.pack
$D
B{0001-0010} 40x28 blacko
LeftWindow 100x120 obj
Board 200x80 obj
WHorse 50x56 white
BHorse 50x56 black
{W|B}HorseGlow 50x56 glow
WrongBox 62x68 wrong
N{0001-0011} 34x36 txt #
Bl{0001-0006} 159x160 blue B#
R{0001-0006} 159x160 red R#
LDoor,RDoor 82x160 door
SymbolSmall,Symbol_{Earth|Fire|Water}Small 30x30 item
Painting,SandPaintingOnTheWall 80x60 obj
FishBowl 50x50 watero
Glass 20x30 item
GlassFull 20x30 water
FireplaceWoodInTheScene 60x25 obj
FireplaceInTheScene 100x90 obj
HourGlassInScene 20x36 item
StoneFront 40x30 item
Symbol_{Earth|Fire|Water} 50x50 item
HourGlassInZoomBg 80x160 obj
HourGlassSandFlow{1-3} 70x130 obj
FireplaceRod 200x20 obj
SandFlow 16x120 obj
SandPainting 160x120 obj
WoodOnTheFloor 60x20 obj
FireplaceWood 100x40 obj
Ladder 40x150 obj
Table02 160x60 obj
Spot 30x30 itemo
star{1-8} 70x70 star #
Text 200x40 txt Instruction
S{0001-0014} 40x40 glowo
@Scene9/Scene9.pack
$D
{DoorLeft|DoorRight}Piece01 29x64 door
Cupboard 100x88 obj
AxeOnFloor 60x20 item
Beehive{Full|Empty} 40x50 objo
Pot 60x40 obj
Stone{Front|Back} 40x30 item
StoneTray 80x30 obj
WindowOpen{1-3} 50x70 obj
WoodlogBigCut{1-3} 70x36 obj
CupboardZoom 480x320~114,110,393,261 zoom
Cupboard{Left|Right}Door 140x150 door
Cupboard{Left|Right}Piece 70x40 obj
Cupboard{Left|Right}Rod 20x60 obj
CupboardPieceInside 280x150 obj
Woodlog{Back|Front}PieceCut{1-3} 20x34 obj
WoodlogOnPot 50x20 obj
Blanket 60x40 item
ManWornBlanket 100x200 obj
BlanketWornText 300x40 txt
SmallBee 12x10 itemo
BigBee 60x50 itemo
StungText 320x40 txt
ReplayBtnBig 100x40 btn Replay
OnDoorTraingle 50x44 item
T{0001-0016} 64x58 item #
@Scene10/Scene10.pack
P1,P2 14x80 item
SmallBalloon 60x90 itemo
BIgBAlloon 180x260 itemo
Rope 20x150 obj
ManSilhouette 60x140 black
SmallManSilhouette 20x46 black
ClimaxBalloon 100x150 itemo
Clouds 1180x150 cloud
GreatEscape 240x60 txt
PlayAgain 120x40 btn
@Scene3/Screen21to25.pack
SmallFrame 60x50 obj
Frame 400x260 pnl
Piece{1-16} 60x60 item #
GellyBoard 110x140 obj
Gelly 40x40 itemo
{Gelly|Spot}Glow 40x40 glowo
Box01 120x60 obj
Box01open 120x70 obj
InstructionBtn 50x40 btn Info
@
Ixmerio.png 480x320 bg Splash
Title.jpg,CaveWay.png,Scene10/{01|Outside|OutsideTopView|Sky}.jpg 480x320 bg
Scene1/BG_0{1|2}.png,Scene6/BG_02.png,Scene7/Scene11Bg.png 480x320 room
Scene8/02BG.png 480x320~152,72,315,241 zoom
Scene9/Bg.png 480x320~360,110,409,179 room
Ad/GamesPanelBg.png 480x320 pnl More games
ThanksPurchasePopup.png 480x320 pnl Thank you!
{ThanksPurchasePlay|Play1}.png 100x40 btn Play
DidYouLikeSoFar.png 240x100 pnl Like it so far?|Yes   No   Later
DidYouLike.png 200x90 pnl Did you like it?
Feedback.png 240x60 pnl Feedback     No
RateUs.png 240x100 pnl
CloseBtn.png 30x30 btn X
Exit{Game|Menu}.png,Replay.png 70x34 btn #
ExitText.png 230x36 txt Exit game?
SemiTransprent.png 8x8 semi
trans.png,ArrowRight.png 8x8 trans
Scene1/{CupboardZoom|PillerZoom|TableZoom|sc4DoorZoom|FrameBg}.jpg,Scene6/{chestBoard|numberPanel}.jpg 300x250 zoom
Scene7/Panel.jpg 400x230 zoom
Scene8/{BoardTopView|Instruction|01}.jpg,Scene3/{DoorSymbolZoom|FireplaceZoom|SandPaintingZoom|StarPalnel|Traingle}.jpg 480x320 zoom""".replace("$D", "DoorLeftPiece,DoorRightPiece 29x64 door")
SOUNDS = """Bg-Loop Click InventorySelection DoorOpen Fire Chathan_Moving buttonClick RoomSwitch Cloth_falling
CupboardOpen DoorTouch WheelRotate Dust Inventory_02 WaterPouring WaterTaking BAt_Cought Climax""".split()


def expand(n, tag=""):
    m = re.search(r"{(.*?)}", n)
    if not m:
        return [(n, tag)]
    r = re.fullmatch(r"(\d+)-(\d+)", m[1])
    alts = [str(i).zfill(len(r[1])) for i in range(int(r[1]), int(r[2]) + 1)] if r else m[1].split("|")
    return [e for a in alts for e in expand(n[:m.start()] + a + n[m.end():], tag or a.lstrip("0"))]


def entries(lines):
    for line in lines:
        names, size, kind, *text = line.split(None, 3)
        w, h, cut = re.fullmatch(r"(\d+)x(\d+)(.*)", size).groups()
        for n in names.split(","):
            for name, tag in expand(n):
                yield name, int(w), int(h), kind, text[0].replace("#", tag) if text else None, cut


def draw(name, w, h, kind, text, cut=""):
    hue, s, v, a, jit = K[kind.rstrip("o")]
    c = zlib.crc32(name.encode())
    hue = c % 997 / 997 if hue < 0 else hue + jit * (c % 7 - 3) * .01
    v = min(1, v + jit * ((c >> 4) % 5 - 2) * .04)
    col = tuple(int(x * 255) for x in colorsys.hsv_to_rgb(hue % 1, s, v)) + (int(a * 255),)
    im = Image.new("RGBA", (w, h))
    d = ImageDraw.Draw(im)
    ell = kind[-1] == "o" or kind in ("star", "fire")
    box = {k: tuple(map(int, v.split(","))) for k, v in re.findall(r"([+~])([\d,]+)", cut)}
    (d.ellipse if ell else d.rectangle)(box.get("+", (0, 0, w - 1, h - 1)), fill=col)
    if text is None and not ell and kind not in "semi trans glow dark cloud wrong".split():
        text = "Ad" if kind == "ad" else re.sub(r"(?<=[a-z])(?=[A-Z])|_", " ", re.sub(
            r"Btn|Button|Inventory|\.\w+$", "", Path(name).name))
    if kind == "room":  # the doorway stays open, so the doors and the way out behind it show
        d.rectangle((205, 108, 264, 206), fill=(0, 0, 0, 0))
        h = 100
    if "~" in box:  # an opening over what the code places beneath
        d.rectangle(box["~"], fill=(0, 0, 0, 0))
        h = min(h, box["~"][1])
    ink = (0, 0, 0, 255) if a == 1 and sum(col[:3]) > 420 or kind == "glow" else (255,) * 4
    for size in range(min(28, int(h * .6)), 5, -1) if text else ():
        f = ImageFont.truetype("DejaVuSans-Bold.ttf", size)
        for t in (text.replace("|", "\n"), re.sub("[ |]", "\n", text)):
            b = d.multiline_textbbox((0, 0), t, f, align="center")
            if b[2] - b[0] <= w - 4 and b[3] - b[1] <= h - 2:
                d.multiline_text(((w - b[2] - b[0]) / 2, (h - b[3] - b[1]) / 2), t, ink, f, align="center")
                return im
    return im


def save(im, path):
    path.parent.mkdir(parents=True, exist_ok=True)
    if path.suffix == ".jpg":
        return im.convert("RGB").save(path, quality=70)
    q = im.quantize(256, 2)  # a palette PNG is a third of the size; keep opaque colours fully opaque
    p = q.getpalette("RGBA")
    p[3::4] = [255 if x > 247 else x for x in p[3::4]]
    q.putpalette(p, "RGBA")
    q.save(path, optimize=True)


def atlas(path, items):
    """One page, shelf packed tallest first with 2 px gaps, in the smallest fitting width."""
    for W in (128, 256, 512, 1024, 2048):
        places, x, y, shelf = [], 0, 0, 0
        for it in sorted(items, key=lambda t: (-t[2], -t[1], t[0])):
            if x + it[1] + 2 > W:
                x, y, shelf = 0, y + shelf, 0
            places.append((it, x, y))
            x, shelf = x + it[1] + 2, max(shelf, it[2] + 2)
        if max(i[1] for i in items) < W and y + shelf <= W:
            break
    page = Image.new("RGBA", (W, 1 << (y + shelf - 1).bit_length()))
    out = ["", path.stem + ".png", f"size: {W},{page.height}", "format: RGBA8888", "filter: Linear,Linear",
           "repeat: none"]
    for (name, w, h, kind, text, cut), x, y in places:
        page.paste(draw(name, w, h, kind, text, cut), (x, y))
        out += [name, "  rotate: false", f"  xy: {x}, {y}", f"  size: {w}, {h}", f"  orig: {w}, {h}",
                "  offset: 0, 0", "  index: -1"]
    assert len(set(out[6::7])) == len(items) and page.height <= 2048, path
    save(page, path.with_suffix(".png"))
    path.write_text("\n".join(out) + "\n")
    print(path.name, len(items), "regions")


def main():
    for block in SPEC.split("@")[1:]:
        rel, *lines = block.rstrip().split("\n")
        items = list(entries(lines))
        if rel:
            atlas(ROOT / "images/mdpi" / rel, items)
        for i in [] if rel else items:
            save(draw(*i), ROOT / "images/mdpi" / i[0])
    jar = sys.argv[1] if sys.argv[1:] else Path.home() / ".m2/repository/com/badlogicgames/gdx/gdx/1.11.0/gdx-1.11.0.jar"
    for d in (ROOT / "data", ROOT / "data/mdpi"):
        d.mkdir(parents=True, exist_ok=True)
        (d / "uiskin.json").write_text("""{
  "com.badlogic.gdx.graphics.g2d.BitmapFont": { "default-font": { "file": "lsans-15.fnt" } },
  "com.badlogic.gdx.graphics.Color": { "white": { "r": 1, "g": 1, "b": 1, "a": 1 } },
  "com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle": { "default": { "font": "default-font", "fontColor": "white" } }
}
""")
        for ext in ("fnt", "png"):
            (d / f"lsans-15.{ext}").write_bytes(zipfile.ZipFile(jar).read(f"com/badlogic/gdx/utils/lsans-15.{ext}"))
    (ROOT / "sounds").mkdir(exist_ok=True)
    for s in SOUNDS:  # MPEG-1 Layer III 32 kbit/s 44.1 kHz mono frames; zero side info and data = silence
        (ROOT / f"sounds/{s}.mp3").write_bytes((b"\xff\xfb\x10\xc4" + bytes(100)) * 12)
    pcm = bytes(4410)  # 0.1 s of 16-bit mono silence at 22050 Hz
    (ROOT / "sounds/Snake.wav").write_bytes(b"RIFF" + struct.pack("<I4s4sIHHIIHH4sI", 36 + len(pcm), b"WAVE", b"fmt ",
                                            16, 1, 1, 22050, 44100, 2, 16, b"data", len(pcm)) + pcm)


main()
