#!/usr/bin/env bash
# Starts the example: bash run-example.sh NAME [NAME...], then type lines such as "NAME /startgame".
set -e
cd "$(dirname "$0")"
[ -f mod/target/classpath.txt ] && [ -f mod/target/classes/fabric.mod.json ] || mvn -B -q -DskipTests package >&2
mkdir -p mod/target/run
cd mod/target/run
exec java -javaagent:../../../stubs/target/jalrolio-stubs-1.0.0.jar -cp "../classes:$(cat ../classpath.txt)" standin.Example "$@"
