#!/bin/sh
# Packs src/main/res and the npm assets into target/app.apk with R.java's ids (run by mvn).
set -e
t=target/res n=target/npm/package
mkdir -p $t/values $t/raw $t/drawable target/npm
awk 'BEGIN {print "<resources>"} END {print "</resources>"}
  /static final class/ {type = $5}
  /static int/ {n = $4; if (type == "style") gsub("_", ".", n)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, n, $6}' \
  src/main/java/uz/yukmarkaz24/driver/dev/R.java > $t/values/public.xml
npm pack -s --pack-destination target/npm @expo/vector-icons@14.1.0 @react-navigation/elements@2.9.47 > /dev/null
for f in target/npm/*.tgz; do tar xzf $f -C target/npm; done
for f in $n/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
  cp $f $t/raw/node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_$(basename $f | tr A-Z a-z)
done
for f in back-icon back-icon-mask clear-icon close-icon search-icon; do
  cp $n/lib/module/assets/$f.png $t/drawable/node_modules_reactnavigation_elements_lib_module_assets_$(echo $f | tr -d -).png
done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $t --auto-add-overlay -F target/app.apk \
  -I $1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar
unzip -qo $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d target/monitor
