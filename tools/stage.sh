#!/usr/bin/env bash
# Stages src/main/java into target/staged/java (hard links), less the files and folders that the pom's
# app.excluded list leaves out of the build: kotlinc has no exclude filter, so both compilers read the staged copy.
# usage: stage.sh <basedir> <target> "<excluded paths, one per line, relative to src/main/java>"
set -euo pipefail
base=$1 target=$2 excluded=${3:-}
out=$target/staged/java
rm -rf "$out"
mkdir -p "$(dirname "$out")"
cp -al "$base/src/main/java" "$out"
n=0
while read -r path; do
  case $path in ""|"#"*) continue;; esac
  if [ -e "$out/$path" ]; then rm -rf "${out:?}/$path"; n=$((n+1)); else echo "stage.sh: excluded path not found: $path" >&2; fi
done <<< "$excluded"
echo "stage.sh: $n excluded paths left out of the build"
