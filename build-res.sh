set -e
T=target
rm -rf $T/classes $T/aar
mkdir -p $T/classes/com/android/tools $T/test-classes $T/aar
for a in "$@"; do
   d=$T/aar/$(basename $a)
   unzip -qo $a -d $d
   [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
   if [ -d $d/res ]; then
      find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      S="$S -S $d/res"
      P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
   fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay \
   -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J $T/aar -F $T/r.ap_
javac -d $T/classes $(find $T/aar -name R.java)
javac -d $T/test-classes stubs/ApiServer.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$T/r.ap_ $PWD/src/main/AndroidManifest.xml \
   > $T/classes/com/android/tools/test_config.properties
