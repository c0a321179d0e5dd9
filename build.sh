#!/bin/sh
# Builds the app as Android's build would, then runs its test.
set -e
rm -rf target
mkdir target
printf '<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>%s</dependencies></project>' "$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
    androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
    androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar junit junit 4.13.2 jar \
    org.robolectric robolectric 4.18.1 jar org.robolectric android-all 12.1-robolectric-8229987 jar)" > target/pom.xml
mvn -q -f target/pom.xml dependency:build-classpath -Dmdep.outputFile=cp
npm i
C=node_modules/@capacitor/android/capacitor/src/main
P=target/classes
for a in $(tr : ' ' < target/cp) $C src/main; do
    d=$a
    n=$((n + 1))
    case $a in
        *android-all*) A=$a; P=$P:$a; continue ;;
        *.jar) P=$P:$a; continue ;;
        *.aar) d=target/$n; unzip -q $a -d $d; P=$P:$d/classes.jar ;;
    esac
    [ -d $d/res ] && aapt2 compile --dir $d/res -o target/$n.zip && R="$R -R target/$n.zip"
    E=$E:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 link -o target/app.apk --manifest src/main/AndroidManifest.xml -I $A $R --auto-add-overlay \
    -A src/main/assets -A $C/assets --java target/gen --extra-packages ${E#:}
rm target/gen/com/norvivex/ba/R.java
javac -d target/classes -cp $P $(find src/main/java src/test/java $C/java target/gen -name '*.java')
java -cp $P:src/test/resources org.junit.runner.JUnitCore com.norvivex.ba.MainActivityTest
