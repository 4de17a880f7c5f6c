#!/bin/bash
# Regenerates the protobuf-lite message classes under src/main/java from src/main/proto with protoc 3.25.5
# (the version of the protobuf-javalite runtime in pom.xml). The generated classes are kept in the tree like the
# message classes that came with the first commit; the build itself does not run protoc.
# The .proto files listed in EXISTING describe message classes that came with the first commit: they are only
# imported by the others and are not regenerated.
# usage: bash tools/gen-proto.sh   (needs mvn to fetch com.google.protobuf:protoc:3.25.5:exe:linux-x86_64 once)
set -euo pipefail
cd "$(dirname "$0")/.."
V=3.25.5
PROTOC=~/.m2/repository/com/google/protobuf/protoc/$V/protoc-$V-linux-x86_64.exe
[ -x "$PROTOC" ] || { mvn -q -B dependency:get -Dartifact=com.google.protobuf:protoc:$V:exe:linux-x86_64 -Dtransitive=false; chmod +x "$PROTOC"; }
EXISTING="de/sysalio/odm/proto/vehiclestates/VehicleAlarm.proto de/sysalio/odm/proto/actions/ResetComponentAction.proto
de/sysalio/odm/proto/actions/RouteAction.proto de/sysalio/odm/proto/incarinteraction/NavigationStateEvent.proto
de/sysalio/odm/proto/incarinteraction/ScreenDatabaseUpdateEvent.proto de/sysalio/odm/sdk/Metadata.proto"
FILES=$(cd src/main/proto && find . -name '*.proto' | sed 's|^\./||' | sort | grep -vxF -f <(echo "$EXISTING" | tr ' ' '\n'))
(cd src/main/proto && "$PROTOC" --java_out=lite:../java $FILES)
