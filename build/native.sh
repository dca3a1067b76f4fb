#!/bin/bash
# Builds the gateway library stand-in (stubs/comlib) into target/native, which the tests and the
# run command put on java.library.path.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libcomlib-android.so" "$base/stubs/comlib/comlib.c"
