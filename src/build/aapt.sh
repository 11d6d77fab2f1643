#!/usr/bin/env bash
# Android resources and AARs for plain Maven (no Gradle, no Android SDK). Run by exec-maven-plugin in phase
# generate-sources, in ${basedir}, after maven-dependency-plugin copied the AARs to target/aar/main (scopes
# compile, runtime) and target/aar/test (test only). Needs Debian's aapt and android-framework-res (API 29).
# $1: colon-separated packages that get an R class besides the AARs' own.
set -euo pipefail
T=target G=target/generated-sources/r R_JAVA=src/main/java/com/rendalin/bbs/R.java
# 1. Unpack the AARs (Maven has no archiver for them). Their classes go to target/classes, which is on the
#    compile and test class paths, or for test-only AARs to target/test-classes.
for scope in main:classes test:test-classes; do
  for f in $T/aar/${scope%:*}/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/${scope#*:}
    done
  done
  rm -f $T/${scope#*:}/META-INF/MANIFEST.MF
done
# 2. AAR values come from aapt2; make them readable by aapt v1: <id name=../> is <item type="id" name=../>,
#    an android: attr takes no format, and a string with several %s is not a positional format.
find $T/aar/main/*/res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id (name="[^"]*")#<item type="id" \1#; s#</id>#</item>#' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#; s#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#' \
  -e '/<string [^>]*formatted=/! { /%s.*%s/ s#<string (name="[^"]*")#<string \1 formatted="false"# }' {} +
# 3. Declare every id of the AARs' R.txt up front: aapt v1 takes no forward @id/ reference.
mkdir -p $T/public-res/values $G
cat $T/aar/main/*/R.txt | awk '$2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u |
  { echo "<resources>"; cat; echo "</resources>"; } > $T/public-res/values/aar-ids.xml
# 4. Res dirs (the app's, the stand-ins', the AARs') and R packages of the AARs (those whose R.txt is not empty).
RES=(src/main/res) P=$1
[ -d stubs/res ] && RES+=(stubs/res)
for d in $T/aar/main/*/; do
  [ -d ${d}res ] && RES+=(${d}res)
  [ -s ${d}R.txt ] && P+=:$(grep -o 'package="[^"]*"' ${d}AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
# 5. public.xml from the committed R.java, so that aapt gives those resources exactly those ids; only names that
#    some res dir defines (ids always). An R field has '_' where the resource name has '.' (Theme_App <- Theme.App).
{ grep -rhoE --include='*.xml' ' name="[^"]+\.[^"]*"' "${RES[@]}" | cut -d'"' -f2 | sort -u | sed 's/^/DOT /' || true
  find "${RES[@]}" -type f | awk -F/ '{ d = $(NF-1); sub(/-.*/, "", d); n = $NF; sub(/\..*/, "", n)
    if (d != "values") print "DEF " d " " n }'
  grep -rhoE --include='*.xml' '<(string|color|dimen|style|item type="[a-z]+"|integer|bool|array|string-array|integer-array|plurals|declare-styleable|attr|drawable) name="[^"]+"' \
    $(find "${RES[@]}" -type d -name 'values*') | sed -E 's/<(item type="([a-z]+)"|([a-z-]+)) name="([^"]+)"/DEF \2\3 \4/; s/DEF string-array/DEF array/; s/DEF integer-array/DEF array/' || true
  cat $R_JAVA; } | awk '
  BEGIN { print "<resources>" }
  $1 == "DOT" { n = $2; gsub(/\./, "_", n); dot[n] = $2; next }
  $1 == "DEF" { n = $3; gsub(/\./, "_", n); def[$2 "/" n] = 1; next }
  / class [a-z]+/ { t = $0; sub(/.* class /, "", t); sub(/[^a-z].*/, "", t) }
  / int [A-Za-z0-9_]+ *= *[0-9]/ && t != "styleable" {
    s = $0; sub(/.* int /, "", s); gsub(/[ ;]/, "", s); split(s, a, "=")
    if (t != "id" && !((t "/" a[1]) in def)) next
    if (a[2] !~ /^0x/) a[2] = sprintf("0x%08x", a[2])
    n = a[1] in dot ? dot[a[1]] : a[1]
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, a[2]
    if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n   # aapt v1 sees @+id/ only after public.xml
  }
  END { print "</resources>" }' > $T/public-res/values/public.xml
# 6. aapt v1: all resources into target/app.ap_ (Robolectric reads it) and one full R class, aapt.R (not
#    com.rendalin.bbs.R: that one is committed). The first -S wins over the later ones.
S=(); for r in "${RES[@]}"; do S+=(-S "$r"); done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $T/public-res "${S[@]}" "${A[@]}" \
  -J $G --custom-package aapt -F $T/app.ap_
# 7. Every other package's R only extends aapt.R's classes (made non-final): the JVM looks a field such as
#    androidx.appcompat.R$attr.foo up in the superclass, and javac compiles one full R instead of ~30.
sed -i 's/public static final class/public static class/' $G/aapt/R.java
for p in ${P//:/ }; do
  mkdir -p $G/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    grep -o 'public static class [a-z]*' $G/aapt/R.java | sed 's/.* \(.*\)/  public static final class \1 extends aapt.R.\1 {}/'
    echo "}"; } > $G/${p//.//}/R.java
done
