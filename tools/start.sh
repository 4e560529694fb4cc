#!/usr/bin/env bash
# The start command (README): starts the app under Robolectric as Android would and shows what it
# does. Usage: tools/start.sh [activity class [extra=value ...]]
# Settings: START_SECONDS (how long each activity runs, default 5), START_PNG (the screen's PNG).
set -euo pipefail
cd "$(dirname "$0")/.."
MAVEN_OPTS=${MAVEN_OPTS:--Xmx3g} mvn -B -o -q test-compile org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath \
  -Dmdep.outputFile=target/start-classpath.txt -Dmdep.includeScope=test >&2
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stdout \
  -Dstart.seconds="${START_SECONDS:-5}" -Dstart.png="${START_PNG:-target/start/screen.png}" \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" tools.start.StartApp "$@"
