#!/usr/bin/env bash
# Makes every AAR in the project's dependency graph usable by plain Maven:
#  1. installs the tiny "aar-handler" build extension (type aar -> file G:A:V.jar, on the class path);
#  2. collects the dependency graph (POMs only) with dependency:tree;
#  3. for every node whose POM says <packaging>aar</packaging> and that has no G:A:V.jar in the
#     local repository yet, downloads the .aar (one extra mvn call) and stores its classes.jar
#     (merged with libs/*.jar, if any) as G:A:V.jar next to it.
# Run it before `mvn test` whenever the dependency set changes (it is quick when nothing is missing).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
REPO=${MAVEN_LOCAL_REPO:-$HOME/.m2/repository}
MVN=(mvn -B -q -Dmaven.repo.local="$REPO")
WORK=$BASE/target/aar-prep
mkdir -p "$WORK"

# 1. the build extension (a jar holding only META-INF/plexus/components.xml)
H=$REPO/local/build/aar-handler/1.0
if [ ! -f "$H/aar-handler-1.0.jar" ] || [ build-support/aar-handler/META-INF/plexus/components.xml -nt "$H/aar-handler-1.0.jar" ]; then
  mkdir -p "$H"
  (cd build-support/aar-handler && jar cf "$H/aar-handler-1.0.jar.tmp" META-INF) && mv "$H/aar-handler-1.0.jar.tmp" "$H/aar-handler-1.0.jar"
  cat > "$H/aar-handler-1.0.pom" <<'P'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local.build</groupId><artifactId>aar-handler</artifactId><version>1.0</version></project>
P
fi

# 2. the graph (dependency collection downloads POMs only, so missing jars don't matter here)
"${MVN[@]}" dependency:tree -DoutputType=tgf -DoutputFile="$WORK/deps.tgf"

# 3. which AARs still lack a jar
need=()
while read -r id label; do
  [ "$id" = "#" ] && break
  IFS=: read -ra f <<< "$label"
  g=${f[0]} a=${f[1]}
  if [ ${#f[@]} -ge 6 ]; then v=${f[4]}; else v=${f[3]}; fi
  dir=$REPO/${g//.//}/$a/$v
  pom=$dir/$a-$v.pom
  [ -f "$pom" ] || continue
  grep -q '<packaging>aar</packaging>' "$pom" || continue
  [ -f "$dir/$a-$v.jar" ] && continue
  need+=("$g:$a:$v")
done < "$WORK/deps.tgf"
printf '%s\n' "${need[@]}" | grep -v '^$' | sort -u > "$WORK/needed.txt" || true
[ -s "$WORK/needed.txt" ] || { echo "prepare-aars: all AAR jars present"; exit 0; }
echo "prepare-aars: extracting $(wc -l < "$WORK/needed.txt") AAR(s)"

mkdir -p "$WORK/fetch"
{
  echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
  echo '<groupId>local.build</groupId><artifactId>aar-fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
  while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
    echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < "$WORK/needed.txt"
  echo '</dependencies></project>'
} > "$WORK/fetch/pom.xml"
"${MVN[@]}" -f "$WORK/fetch/pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve

while IFS=: read -r g a v; do
  dir=$REPO/${g//.//}/$a/$v
  aar=$dir/$a-$v.aar
  t=$(mktemp -d)
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$t" 2>/dev/null || true
  if [ -f "$t/classes.jar" ] && ! ls "$t"/libs/*.jar >/dev/null 2>&1; then
    mv "$t/classes.jar" "$dir/$a-$v.jar.tmp"          # the common case: classes.jar as it is
  else                                              # no classes (resource-only) or extra libs/*.jar: merge
    mkdir -p "$t/c"
    for j in "$t/classes.jar" "$t"/libs/*.jar; do
      [ -f "$j" ] && (cd "$t/c" && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 2>/dev/null)
    done
    jar cf "$dir/$a-$v.jar.tmp" -C "$t/c" .
  fi
  mv "$dir/$a-$v.jar.tmp" "$dir/$a-$v.jar"
  rm -rf "$t"
done < "$WORK/needed.txt"
echo "prepare-aars: done"
