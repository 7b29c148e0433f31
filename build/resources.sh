#!/usr/bin/env bash
# The Android build steps that Maven lacks: unpacks the AARs (their classes into target/classes),
# writes the word lists from Debian's packages, and runs aapt over the app's resources and every
# AAR's, writing R sources and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/generated-sources/r $t/generated-res
mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/generated-res/raw
res=(-S src/main/res -S $t/generated-res)
packages=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/classes; fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
java build/WordLists.java $t/generated-res/raw src/main/res/raw src/main/java/app/wordle/state/WordleState.java \
  es=/usr/share/dict/spanish en=/usr/share/dict/american-english it=/usr/share/dict/italian \
  de=/usr/share/dict/ngerman fr=/usr/share/dict/french pt=/usr/share/dict/portuguese \
  ru=/usr/share/hunspell/ru_RU.dic tr=/usr/share/hunspell/tr_TR.dic
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
