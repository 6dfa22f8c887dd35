#!/usr/bin/env python3
"""Stands in for the clinic network's patient backend (which can't be had here): an HTTP server on
127.0.0.1 that keeps its state in memory, seeded from seed.json beside it.

Usage: python3 server.py --port N   (0 picks a free port); prints "listening on <port>" first.
"""
import argparse, json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class State:
    def __init__(self, seed):
        self.seed = seed


class Handler(BaseHTTPRequestHandler):
    routes = []

    def log_message(self, fmt, *args):
        sys.stderr.write('backend: ' + fmt % args + '\n')

    def send_json(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        self.send_json(404, {'message': 'not found: ' + self.path})

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=0)
    args = parser.parse_args()
    seed_path = os.path.join(HERE, 'seed.json')
    Handler.state = State(json.load(open(seed_path)) if os.path.exists(seed_path) else {})
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
