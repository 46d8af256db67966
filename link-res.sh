# Run by mvn: unpacks the AARs that Maven copied to target/aar, puts their classes in
# target/classes, and links src/main/res with their res/ into target/app.apk and R.java.
set -e
cd target
mkdir -p classes r
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then
    s="$s -S $d/res"
    p="$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $s \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk -J r --extra-packages ${p#:}
