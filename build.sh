#!/bin/sh -e
# Builds as Gradle would, then tests under Robolectric.
C=node_modules/@capacitor/android/capacitor/src/main
T=target
mvn -q dependency:copy-dependencies
for a in $T/dependency/*.aar; do
    n=$T/$(basename $a .aar)
    unzip -qo $a -d $n
    unzip -qo $n/classes.jar -d $T/classes
    P=$P:$(grep -o 'package="[^"]*' $n/AndroidManifest.xml | cut -c10-)
    [ ! -d $n/res ] || { aapt2 compile --dir $n/res -o $n.zip; R="$R -R $n.zip"; }
done
aapt2 compile --dir $C/res -o $T/cap.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/ class /{t=$5} / int /{n=$4; if (t == "style") gsub("_", ".", n); printf "nl.jaldedex.concept:%s/%s = 0x%x\n", t, n, $6}' src/main/java/nl/jaldedex/concept/R.java > $T/ids
aapt2 link -I $T/dependency/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay --stable-ids $T/ids \
    $R -R $T/cap.zip -R $T/app.zip -A src/main/assets -A $C/assets -o $T/app.ap_ --java $T/gen \
    --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d $T/classes -cp "$T/dependency/*:$T/classes" $(find src $C/java $T/gen -name '*.java')
java -cp "$T/dependency/*:$T/classes:src/test/resources" org.junit.runner.JUnitCore nl.jaldedex.concept.MainActivityTest
