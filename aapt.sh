#!/bin/sh
# Run by Maven: AAR classes go to target/classes; aapt makes the R classes and res.apk.
set -e
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
S="-S ../src/main/res -S $C/res"
P=com.getcapacitor.android
for a in dependency/*.aar; do
  d=${a%.aar}
  rm -rf $d && unzip -q $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || { rm -rf $d/res/*-v31; S="$S -S $d/res"; }
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values/values.xml
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $S -A ../src/main/assets -A $C/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J r -F res.apk
