#!/usr/bin/env bash
# The start: builds, then starts the backend stand-in and the app from its launcher screen in
# Robolectric (a plain JVM with the test class path); commands come one a line on standard input.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:target/monitor-aar/classes.jar:$(cat target/test.cp)" host.Phone
