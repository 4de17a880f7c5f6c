#!/bin/bash
# Rewrites build/excluded-sources.txt from a list of sources that compile (one path per line, relative to the
# project root, e.g. src/main/java/a/B.java): every other file under src/main/java is listed as excluded.
set -euo pipefail
cd "$(dirname "$0")/.."
ok="$1"
{ echo "# sources kept out of the build because they do not compile yet (relative to src/main/java); see README.md"
  comm -23 <(find src/main/java -name '*.java' -o -name '*.kt' | sort) <(sort -u "$ok") | sed 's|^src/main/java/||'
} > build/excluded-sources.txt
