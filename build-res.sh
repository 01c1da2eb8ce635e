#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every AAR to target/aars.
#  1) each AAR's classes.jar (+ libs/*.jar) -> target/classes, so javac and surefire see them
#  2) aapt: app res + stubs/res + all AAR res -> target/resources.ap_ (read by Robolectric) + R.java for app and library packages
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r
S=(); P=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf $d; mkdir -p $d
  unzip -qo $aar -d $d classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d $d/res ] && S+=(-S $d/res)
  # an R class for every AAR whose code may use one (own res, or an R.txt listing dependency symbols)
  if [ -d $d/res ] || [ -s $d/R.txt ]; then
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}"):com.youyi.yyviewsdklibrary" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
