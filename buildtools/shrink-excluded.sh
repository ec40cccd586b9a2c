#!/usr/bin/env bash
# Shrinks buildtools/excluded.txt to the files that still don't compile: starts from an empty list and
# adds back each file kotlinc or javac reports an error in, until `mvn compile` passes.
set -uo pipefail
cd "$(dirname "$0")/.."
list=buildtools/excluded.txt
cp "$list" target/excluded-before.txt 2>/dev/null || true
: > "$list"
for i in $(seq 1 30); do
  if mvn -B compile > target/shrink.log 2>&1; then echo "compiles; $(grep -c . "$list") files left out"; exit 0; fi
  files=$(grep -oE '(/[^ :]*)?target/src/[^: ]+\.(kt|java)' target/shrink.log | sed 's#.*target/src/##' | sort -u)
  [ -n "$files" ] || { echo "errors outside the left-out sources:"; grep -E 'error|ERROR' target/shrink.log | head -20; exit 1; }
  echo "round $i: $(echo "$files" | grep -c .) more files left out"
  { cat "$list"; echo "$files"; } | sort -u -o "$list"
done
exit 1
