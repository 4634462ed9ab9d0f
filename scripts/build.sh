#!/usr/bin/env bash
# Whole build + tests, as CI would run it:  scripts/build.sh [extra mvn args]
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
repo_opt=()
[ -n "${MAVEN_LOCAL_REPO:-}" ] && repo_opt=(-Dmaven.repo.local="$MAVEN_LOCAL_REPO")
scripts/prepare-aars.sh
mvn -B "${repo_opt[@]}" test "$@"
