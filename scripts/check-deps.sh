#!/usr/bin/env bash
# Two checks that Gradle users never need, Maven users of AndroidX do:
#  1. "highest wins": artifacts where Maven's nearest-wins picked a LOWER version than some library
#     asked for -> pin them in <dependencyManagement>;
#  2. duplicate classes on the test class path (typically a pre-KMP jar, e.g. collection:1.2.0,
#     next to its KMP successor, collection-jvm:1.4.4) -> pin the old artifact to the KMP version.
set -euo pipefail
cd "$(dirname "$0")/.."
W=target/aar-prep; mkdir -p "$W"
mvn -B -q dependency:tree -Dverbose -DoutputFile="$W/tree-verbose.txt" >/dev/null
echo "== selected version lower than requested (pin these to the highest):"
grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:[a-z]+:[^: ]+:[a-z]+ - omitted for conflict with [^)]+' "$W/tree-verbose.txt" \
 | awk '{ split($1, f, ":"); ga = f[1] ":" f[2]; req = f[4]; sel = $NF
          cmd = "printf \"%s\\n%s\\n\" \"" req "\" \"" sel "\" | sort -V | tail -1"; cmd | getline hi; close(cmd)
          if (hi == req && req != sel) { if (!(ga in best)) best[ga] = sel " -> " req; else {
             split(best[ga], b, " -> "); cmd = "printf \"%s\\n%s\\n\" \"" b[2] "\" \"" req "\" | sort -V | tail -1"; cmd | getline h2; close(cmd); best[ga] = sel " -> " h2 } } }
        END { for (k in best) print "  " k "  " best[k] }' | sort
mvn -B -q dependency:build-classpath -Dmdep.outputFile="$W/test-cp.txt" -Dmdep.includeScope=test >/dev/null
echo "== classes found in more than one jar:"
tr ':' '\n' < "$W/test-cp.txt" | grep '\.jar$' | while read -r j; do
  unzip -Z1 "$j" 2>/dev/null | grep '\.class$' | grep -v -e '^META-INF/' -e 'module-info.class' | sed "s|\$| $(basename "$j")|" || true
done | sort -k1,1 | awk '{ if ($1 == last) { d[lastjar " + " $2]++ } last = $1; lastjar = $2 } END { for (k in d) print "  " d[k] " classes: " k }' | sort
