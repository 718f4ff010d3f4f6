#!/usr/bin/env bash
# Starts the search API replacement (stubs/search-api) on a free local port, starts the app
# against it (StartExample, through the youtube_api_url setting), then stops the replacement.
set -eu
cd "$(dirname "$0")"
log=$(mktemp)
java stubs/search-api/SearchApiServer.java 0 > "$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$log"' EXIT
for _ in $(seq 150); do grep -q listening "$log" && break; sleep 0.2; done
url=$(grep -o 'http://127.0.0.1:[0-9]*' "$log")
mvn -B test -Dtest=StartExample -Dyoutube_api_url="$url/youtube/v3/search"
